package com.elsatro.Search;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elsatro.Search.UI.PanelItem;

/**
 * This class is the extention of a normal {@code BaseAdapter}.<br>
 * So, this class extends the {@code BaseAdapter} class but it extends its functional
 * in order to make possible to construct a standard {@code OnItemClickListener} when
 * it will build the {@code ListView} object.
 */
public abstract class SelectValueActivityAdapter extends BaseAdapter {

	/**
	 * Receives the chosen item when a row is clicked; required, so it is never null.
	 */
	protected SearchField.SetValuesInterface setter;
	/**
	 * Passed through unchanged to setSelectedItem; may be null.
	 */
	protected PanelItem pi;
	public SelectValueActivityAdapter(SearchField.SetValuesInterface setter, PanelItem pi){
		if(setter==null)
			throw new IllegalArgumentException();
		this.setter=setter;
		this.pi=pi;
	}
	
	/**
	 * Looks up the item by row position in this adapter and hands it to the setter together with
	 * the panel item.
	 */
	private class itemListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			setter.setSelectedItem(SelectValueActivityAdapter.this.getItem(position),pi);
			
		}
	}
	
	/**
	 * Returns a new listener on each call; subclasses may override it to react differently.
	 */
	public AdapterView.OnItemClickListener getItemListener(){
		Log.i("RetailApp","viene chiamato il metodo della superclasse");
		return new itemListener();
	}
}
