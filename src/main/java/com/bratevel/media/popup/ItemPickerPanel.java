/*
 * Lets the user pick one ImageGroup from a list shown in a DropDownPanel below a given view. The
 * constructor inflates the layout, reads the two row colours, wraps overlay and panel in the
 * DropDownPanel and binds an ItemPickerAdapter, which reads items, colours, inflater and listener
 * straight from this object's package-visible fields. hide closes the panel at once through
 * dismiss, not the animated hide.
 */
package com.bratevel.media.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.bratevel.ids.ColorIds;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;

import java.util.List;

public final class ItemPickerPanel {
	private ItemPickerAdapter adapter;
	private ListView listView;

	LayoutInflater inflater;

	private View rootView;

	private View overlayView;

	private View panelView;

	private DropDownPanel popup;

	/**
	 * Raw list; each element is cast to ImageGroup when a row is drawn, and null shows an empty
	 * list.
	 */
	List items = null;

	int selectedColor = 0;

	int normalColor = 0;

	ItemPickerListener listener;

	public ItemPickerPanel(Context ctx, ItemPickerListener listener) {
		inflater = LayoutInflater.from(ctx);

		this.listener = listener;

		selectedColor = ctx.getResources().getColor(ColorIds.item_selected);
		normalColor = ctx.getResources().getColor(ColorIds.item_normal);

		rootView = inflater.inflate(LayoutIds.item_picker, null);
		overlayView = rootView.findViewById(ViewIds.overlay);
		panelView = rootView.findViewById(ViewIds.panel);

		listView = (ListView) rootView.findViewById(ViewIds.list);

		popup = new DropDownPanel(rootView, overlayView, panelView);

		adapter = new ItemPickerAdapter(this);
		listView.setAdapter(adapter);

		overlayView.setOnClickListener(new ItemPickerCloseListener(this));
	}

	public final void hide() {
		popup.dismiss();
	}

	public final void show(View view) {
		popup.show(view);
	}

	public final void setItems(List items) {
		this.items = items;
		// The adapter reads the list through this object, so a refresh is enough to show the new
		// items.
		adapter.notifyDataSetChanged();
	}
}
