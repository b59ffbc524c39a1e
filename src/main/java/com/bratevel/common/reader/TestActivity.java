/*
 * Shows the list from the fragment_information layout, filled by a TestListAdapter.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.bratevel.mobileforzhydnew.reader.R;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_information);
		ListView listView =  (ListView) findViewById(R.id.fg_xlistview);
		listView.setAdapter(new TestListAdapter(this));
	}
	
	
}
