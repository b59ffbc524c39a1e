/*
 * Shows a list inside a BottomSheet. The constructor inflates the layout, finds the list and wraps
 * the root view in a BottomSheet. Each show call installs the caller's adapter before showing, so
 * the same popup can display different lists.
 */
package com.bratevel.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 目录
 * 
 */
public final class CatalogPopup {

	private LayoutInflater inflater;
	private BottomSheet popup;
	private Context context;
	private View root;
	private View mainLayout;
	private ListView listView;

	public CatalogPopup(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		root = inflater.inflate(R.layout.pw_selete_jx_mulu, null);
		mainLayout = root.findViewById(R.id.pw_more_data_main_ll);
		listView = (ListView) root.findViewById(R.id.jx_mulu_bookshelf_lv);
		popup = new BottomSheet(this.context, root);
		// The background colour is chosen only here, from the reading-mode preference, so a mode
		// change after construction shows up only in a newly built popup.
		if (AppPrefs.isReadModel(context)) {
			mainLayout.setBackgroundColor(context.getResources().getColor(
					R.color.read_night_bg_black));
		} else {
			mainLayout.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
	}

	public void dismiss() {
		popup.dismiss();
	}

	public void show(BaseAdapter adapter) {
		listView.setAdapter(adapter);
		popup.show();
	}
}
