/*
 * Adapter over a raw ArrayList of KeyValueBean that shows each bean's value in an
 * item_search_mohu_list row; getItems returns the same list that was set.
 */
package com.bratevel.common.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratevel.common.bean.KeyValueBean;
import com.bratevel.mobileforzhydnew.reader.R;

import java.util.ArrayList;

final class ResultAdapter extends BaseAdapter {
	final SearchDialog host;
	private ArrayList items;

	ResultAdapter(SearchDialog searchdialog) {
		host = searchdialog;
	}

	public ArrayList getItems() {
		return items;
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
		ViewHolder viewholder;
		// Holder pattern: a new row stores its title view in its tag, and recycled rows read the
		// view back instead of calling findViewById again.
		if (view == null) {
			view = host.inflater.inflate(
					R.layout.item_search_mohu_list, viewgroup, false);
			viewholder = new ViewHolder();
			viewholder.title = (TextView) view
					.findViewById(R.id.item_magzine_search_list_tv_title);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) view.getTag();
		}

		// Every element must be a KeyValueBean, or this cast throws.
		KeyValueBean keyvaluebean = (KeyValueBean) items.get(i);
		viewholder.title.setText(keyvaluebean.value);
		return view;
	}
}
