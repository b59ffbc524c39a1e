/*
 * Adapter over a raw ArrayList of strings. Each row's text view gets a fresh HotWordClickListener
 * that sends that row's word to the SearchDialog's saveHistoryAndSelect.
 */
package com.bratevel.common.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;

final class HotWordAdapter extends BaseAdapter {
	final SearchDialog host;
	private ArrayList items;

	HotWordAdapter(SearchDialog searchdialog) {
		host = searchdialog;
	}

	public void setItems(ArrayList arraylist) {
		items = arraylist;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null)
			view = host.inflater.inflate(
					R.layout.item_search_hot_gridview_item, viewgroup, false);
		MyNormalTextView textview = (MyNormalTextView) view
				.findViewById(R.id.item_search_hot_tv);
		// Elements are cast to String, so the list must hold only strings; a recycled row gets a
		// new listener for its current word.
		String s = (String) items.get(i);
		textview.setText(s);
		textview.setOnClickListener(new HotWordClickListener(this, s));
		return view;
	}

}
