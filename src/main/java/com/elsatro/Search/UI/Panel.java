package com.elsatro.Search.UI;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.elsatro.MovieList.R;

import java.util.ArrayList;

/**
 * La classe Panel rappresenta l'oggetto che raggruppa
 * più possibili PanelItem in una lista.<br>
 * Il Panel si occuperà di generare automaticamente
 * l'impostazione grafica dei diversi elementi della lista
 * scegliendo il opportuno theme in base alla posizione
 * dell'elemento all'interno della lista
 */
public class Panel extends LinearLayout{
	
	/**
	 * Indica la posizione relativa dell'elemento nella lista<br>
	 * Nel caso tale indicizzazione faccia riferimento al
	 * primo elemento della lista
	 */
	public static final int FIRST = 0;
	/**
	 * Indica la posizione relativa dell'elemento nella lista<br>
	 * Nel caso tale indicizzazione faccia riferimento ad
	 * un elemento di mezzo all'interno della lista
	 */
	public static final int MID = 1;
	/**
	 * Indica la posizione relativa dell'elemento nella lista<br>
	 * Nel caso tale indicizzazione faccia riferimento all'ultimo
	 * elemento della lista
	 */
	public static final int LAST = 2;
	/**
	 * Indica la posizione relativa dell'elemento nella lista.<br>
	 * Indica che l'elemento è l'unico della lista, per cui deve
	 * usare gli stili dedicti a questa situazione
	 */
	public static final int SOLO = 3;
	
	/**
	 * Red dei bg da assegnare  
	 */
	private int[] bg={R.drawable.panel_item_bg_first_xml,
			R.drawable.panel_item_bg_mid_xml,
			R.drawable.panel_item_bg_last_xml,
			R.drawable.panel_item_bg_solo_xml};
	
	/**
	 * Padding applicato
	 * a tutti i lati
	 */
	public static final int padding=5;
	/**
	 * Listener di tutti gli oggetti 
	 * del panel
	 */
	private View.OnClickListener listener;
	/**
	 * Costruttore del panel. Internamente verrà settato
	 * il background relativo ad ogni sottoelemento del
	 * Panel
	 * @param context
	 * contesto generale in cui avviene la creazione
	 * @param items
	 * array di pannell item
	 * @param tapped
	 * listener di tutti gli oggetti del panel
	 */
	public Panel(Context context, ArrayList<PanelItem> items,View.OnClickListener tapped) {
		// Each item gets the listener and a background that depends on its position.
		super(context);
		//controllo l'integrità dei parametri
		if(items==null || items.size()==0)
			throw new IllegalArgumentException();
		// May be null, in which case items are not clickable through the panel.
		listener=tapped;
		// Items must have no parent yet, because addView throws on a view that is already
		// attached.
		init(items);
	}
	private void init(ArrayList<PanelItem> items){
		// Panel padding is fixed in pixels, not density scaled.
		setPadding(padding,padding,padding,padding);//padding generale
		setOrientation(VERTICAL);
		setClickable(true);
		for(PanelItem pi : items){
			pi.setOnClickListener(listener);
			addView(pi);
		}
		BuildViewsBG();
	}
	/**
	 * Cicla tra i vari elementi del panel
	 * per capire il background da settare
	 */
	private void BuildViewsBG(){
		// One child uses the SOLO background; with more children the first uses FIRST, the last
		// LAST and any in between MID. With two items they get first and last.
		if(getChildCount()==1)
			getChildAt(0).setBackgroundResource(bg[SOLO]);
		else
			for(int i=0;i<getChildCount();i++){
				//primo elemento
				if(i==0)
					getChildAt(i).setBackgroundResource(bg[FIRST]);
				//ultimo elemento
				else
					if(i==getChildCount()-1)
						getChildAt(i).setBackgroundResource(bg[LAST]);
					else
						getChildAt(i).setBackgroundResource(bg[MID]);
			}
	}
}
