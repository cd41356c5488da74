package com.elsatro.Search.UI;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsatro.MovieList.R;

/**
 * PanelItem is the class that represent the single
 * element of a Panel.<br>
 * Usually there is a text that represent the name
 * of the fiel and one which represent the value
 * user has selected 
 */
public class PanelItem extends LinearLayout{
	
	/**
	 * Testo che rappresenta il nome
	 * dell'elemento nel raggruppamento
	 */
	private TextView title;
	/**
	 * Testo che rappresenta il valore
	 * dell'elemento nel raggruppamento
	 * impostato dallutente
	 */
	private TextView value;
	
	/**
	 * Declared but never assigned or used here.
	 */
	private LinearLayout item;
	
	/**
	 * Padding applicato a tutti i lati
	 */
	private static final int padding=10;
	/**
	 * Contruttore del PanelItem
	 * 
	 * @param context
	 * contesto generale entro il quale si applica
	 * il layout del panell item
	 * @param first
	 * Stringa rappresentante il primo attributo
	 */
	public PanelItem(Context context,String first){
		// Title text is set once; the value starts empty until setValue is called.
		super(context);
		Init(first);
	}
	private void Init(String first){
		setOrientation(HORIZONTAL);
		setClickable(true);
		// Full width and content height, so the item fills the vertical panel.
		setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setPadding(padding,padding,padding,padding);
		//parametri per allineare a sinistra parzialmente lo spazio
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 on both texts makes the title and the value share the row width equally.
		lp.weight=1;
		lp.leftMargin=padding;
		//preparo il testo per il titolo
		title=new TextView(getContext());
		title.setLayoutParams(lp);
		title.setGravity(Gravity.LEFT);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		//trovo il riferimento alla risorsa colorcontrol
		//prendo le risorse della applicazione
		title.setTextColor(getContext().getResources().getColorStateList(R.color.panel_item_text_color));
		title.setText(first);
		//preparo il testo per il valore, con parametri suoi
		lp=new LinearLayout.LayoutParams(lp);
		lp.leftMargin=0;
		lp.rightMargin=padding;
		value=new TextView(getContext());
		value.setLayoutParams(lp);
		value.setGravity(Gravity.RIGHT);
		value.setTypeface(Typeface.DEFAULT_BOLD);
		// One line only, so a long value does not grow the row height.
		value.setMaxLines(1);
		//trovo il riferimento alla risorsa colorcontrol
		//prendo le risorse della applicazione
		value.setTextColor(getContext().getResources().getColorStateList(R.color.panel_item_text_color));
		addView(title);
		addView(value);
	}
	/**
	 * Passes the pressed state on to the children
	 * only while the item is not selected
	 */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// A selected item does not pass pressed changes on, so its texts keep their current state.
		if(!isSelected() && isPressed())
			dispatchSetPressed(true);
		else
			if(!isSelected() && !isPressed())
				dispatchSetPressed(false);
	}
	@Override
	public void setBackgroundResource(int resid) {
		super.setBackgroundResource(resid);
		// Setting a background drawable can replace the padding with the drawable's own, so the
		// fixed padding is applied again afterwards.
		setPadding(padding,padding,padding,padding);
	}

	public TextView getTitle(){
		return title;
	}
	public TextView getValue(){
		return value;
	}
	/**
	 * Updates only the shown text; no value is stored in the item.
	 */
	public void setValue(String s){
		value.setText(s);
	}
}
