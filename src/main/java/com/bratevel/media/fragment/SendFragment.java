/*
 * Builds its list from MediaStore2.selectedList on load and again after a picker returns OK, takes
 * its mode from the first item's type, and clears that shared list each time so picks are read
 * once. SendAdapter shows the list and SendClickListener hands text, list and mode to submit.
 * initView must run before loadData, which uses the adapter that initView creates.
 */
package com.bratevel.media.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;
import com.bratevel.media.bean.SelectedMedia;
import com.bratevel.media.store.MediaStore2;
import com.bratevel.common.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Composes a message from text plus media selected elsewhere and shared through
 * MediaStore2.selectedList.
 */
public abstract class SendFragment extends BaseFragment {
	EditText inputText;
	List selectedItems = null;
	int mode = 0;

	/**
	 * Applied in initView, so setBarColor has an effect only when called before the view is set
	 * up.
	 */
	private int barColor = 0xFFFF6600;
	private View headerBar;
	private TextView cancelButton;
	private TextView sendButton;
	private MyGridView gridView;
	private SendAdapter adapter;
	private View.OnClickListener clickListener = new SendClickListener(this);

	@Override
	public final View createView(LayoutInflater inflater) {
		return inflater.inflate(LayoutIds.layout_fragment_send, null);
	}

	public final void setBarColor(int colorValue) {
		this.barColor = colorValue;
	}

	/**
	 * count is how many more items may be picked, and mode is the current media type.
	 */
	public abstract void launchPicker(int count, int mode);

	@Override
	public final void initView(View rootView) {
		headerBar = rootView.findViewById(ViewIds.header);
		headerBar.setBackgroundColor(barColor);
		gridView = (MyGridView) rootView.findViewById(ViewIds.iGrdViContnet);
		cancelButton = (TextView) rootView.findViewById(ViewIds.tvCancel);
		sendButton = (TextView) rootView.findViewById(ViewIds.tvSend);
		inputText = (EditText) rootView.findViewById(ViewIds.etInput);
		cancelButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);

		adapter = new SendAdapter(this);
		gridView.setAdapter(adapter);
	}

	@Override
	public final void bindData(Object data) {
	}

	public abstract void submit(String userInput, Object selectedItems, int mode);

	@Override
	public final void loadData() {
		// A fresh list is built on every load. Earlier picks survive only through
		// MediaStore2.selectedList.
		selectedItems = new ArrayList();
		List cachedMedia = MediaStore2.selectedList;
		if (cachedMedia != null && !cachedMedia.isEmpty()) {
			selectedItems.addAll(cachedMedia);
			SelectedMedia firstItem = (SelectedMedia) cachedMedia.get(0);
			// Two type-1 items give mode 1 and a grid of three cells: both items plus the add
			// cell.
			mode = firstItem.type;
			adapter.setItems(selectedItems);
		} else {
			// With nothing cached, mode 3 hides the grid and leaves text only.
			mode = 3;
			gridView.setVisibility(View.GONE);
		}
		MediaStore2.selectedList = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			List cachedMedia = MediaStore2.selectedList;
			if (cachedMedia != null && !cachedMedia.isEmpty()) {
				// New picks go in front of the existing ones, and the adapter then copies the
				// whole list again.
				selectedItems.addAll(0, cachedMedia);
				SelectedMedia firstItem = (SelectedMedia) cachedMedia.get(0);
				mode = firstItem.type;
				adapter.setItems(selectedItems);
			}
		}
		// Cleared even when the result is not OK, so a cancelled picker leaves nothing behind for
		// the next load.
		MediaStore2.selectedList = null;
		Log.e("msg", "onActivityResult...");
	}
}
