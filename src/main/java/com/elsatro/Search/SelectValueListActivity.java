package com.elsatro.Search;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.elsatro.MovieList.R;

/**
 * Shows a list backed by an adapter handed over beforehand through passParameter.
 */
public class SelectValueListActivity extends ListActivity{


	/**
	 * Memorization of the this pointer.<br>
	 * It is used in order to finish the
	 * activity at the end of the clicking
	 * on the item
	 */
	private SelectValueListActivity _this;
	
	/**
	 * Static so the adapter can outlive the handoff to the new activity; it is dropped when the
	 * activity finishes.
	 */
	private static SelectValueActivityAdapter adapter;
	
	/**
	 * @param new_adapter
	 * l'adapter con cui 
	 * in seguito sarà riempita la
	 * lista
	 */
	public static void passParameter(SelectValueActivityAdapter new_adapter){
		// Must be called before starting the activity.
		if(new_adapter==null)
			throw new IllegalArgumentException();
		adapter=new_adapter;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// The layout must contain the list and the OK and reset buttons looked up below.
		setContentView(R.layout.search_activity_list);
		//nel caso in qui lutente non abbia preso l'adapter
		//lattivity si conclude
		if(adapter==null)
			finish();
		// Kept so the anonymous listeners can call finish on this activity.
		_this=this;
		//personalizza il bottone OK
        Button b=(Button)findViewById(R.id.search_activity_list_ok_button);
        // OK only closes the screen; the value was already stored when the row was clicked.
        b.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				Log.i("MovieList","si sta richiamando l'onClick dell adapter");
				_this.finish();
			}
		});  
        //personalizza il bottone reset
        b=(Button)findViewById(R.id.search_activity_list_reset_button);
        // Reset clears the stored value (a null item) and closes the screen.
        b.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				Log.i("MovieList","si sta richiamando l'onClick dell adapter");
				adapter.setter.setSelectedItem(null, adapter.pi);
				_this.finish();
			}
		});  
		// If adapter was null, finish has been requested but execution continues here, so the list
		// is set with a null adapter.
		setListAdapter(adapter);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int pos, long id){
				Log.i("MovieList","si sta richiamando l'onClick dell adapter");
				// The selection is delegated to the adapter listener before the activity closes.
				adapter.getItemListener().onItemClick(parent, view, pos, id);
				_this.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (isFinishing())
			adapter = null;
	}
}
