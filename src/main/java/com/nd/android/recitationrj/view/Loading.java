/*
 * Entry list screen: creating it reopens the word database through MainPro.Init, then lists the
 * R.array.main_menu labels. Item 0 starts Review, and every other position starts MoreMain.
 */
package com.nd.android.recitationrj.view;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.recitationrj.R;
import com.nd.android.recitationrj.bussiness.MainPro;
import com.nd.android.recitationrj.view.learn.Review;
import com.nd.android.recitationrj.view.more.MoreMain;

public class Loading extends ListActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs before any screen that queries the database can be started from this list.
		MainPro.Init(this);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.main_menu)));
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		startActivity(new Intent(this, position == 0 ? Review.class : MoreMain.class));
	}
}
