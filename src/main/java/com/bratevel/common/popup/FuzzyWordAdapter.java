/*
 * List adapter over a String array, drawing each entry in an item_search_mohu_list row inflated
 * through the SearchDialog's inflater.
 */
package com.bratevel.common.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

final class FuzzyWordAdapter extends BaseAdapter {
	final SearchDialog host;

	FuzzyWordAdapter(SearchDialog searchdialog) {
		host = searchdialog;
	}

	private String[] words;

	public void setWords(String[] words) {
		this.words = words;
		// Setting the words also toggles the host's clearView: it is hidden for a null or empty
		// array and visible otherwise.
		if (words == null || words.length == 0) {
			host.clearView.setVisibility(View.GONE);
		} else {
			host.clearView.setVisibility(View.VISIBLE);
		}
    }

	public String[] getWords() {
		return words;
	}

	public int getCount() {
		// A null array counts as empty, so the list shows nothing until setWords is called.
		return words == null ? 0 : words.length;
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
					R.layout.item_search_mohu_list, viewgroup, false);
		MyNormalTextView textview = (MyNormalTextView) view
				.findViewById(R.id.item_magzine_search_list_tv_title);
		textview.setText(words[i]);
		return view;
	}

}
