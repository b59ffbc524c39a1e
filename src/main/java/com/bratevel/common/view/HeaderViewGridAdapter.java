package com.bratevel.common.view;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Wraps a grid's adapter with header rows before and footer rows after its items. Each header or
 * footer takes a whole row: its container in the first cell, invisible fillers in the others.
 * The last row of items is filled up before the footers.
 */
final class HeaderViewGridAdapter extends BaseAdapter {
	private final ArrayList headers;
	private final ArrayList footers;
	private final ListAdapter adapter;
	private int numColumns = 1;
	private int itemHeight = -1;

	HeaderViewGridAdapter(ArrayList headers, ArrayList footers, ListAdapter adapter) {
		this.headers = headers;
		this.footers = footers;
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}
	}

	void setNumColumns(int numColumns) {
		if (numColumns > 0 && this.numColumns != numColumns) {
			this.numColumns = numColumns;
			notifyDataSetChanged();
		}
	}

	void setItemHeight(int height) {
		this.itemHeight = height;
	}

	void refresh() {
		notifyDataSetChanged();
	}

	private int itemCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Items plus the fillers that complete their last row. */
	private int itemCells() {
		int count = itemCount();
		int rest = count % numColumns;
		return rest == 0 || footers.isEmpty() ? count : count + numColumns - rest;
	}

	@Override
	public int getCount() {
		return (headers.size() + footers.size()) * numColumns + itemCells();
	}

	/** The header or footer whose row holds this position, or null for the items. */
	private HeaderViewInfo infoAt(int position) {
		int headerCells = headers.size() * numColumns;
		if (position < headerCells) {
			return (HeaderViewInfo) headers.get(position / numColumns);
		}
		int footerPos = position - headerCells - itemCells();
		return footerPos < 0 ? null : (HeaderViewInfo) footers.get(footerPos / numColumns);
	}

	private int itemPosition(int position) {
		return position - headers.size() * numColumns;
	}

	@Override
	public Object getItem(int position) {
		HeaderViewInfo info = infoAt(position);
		if (info != null) {
			return info.data;
		}
		int pos = itemPosition(position);
		return pos < itemCount() ? adapter.getItem(pos) : null;
	}

	@Override
	public long getItemId(int position) {
		int pos = itemPosition(position);
		return infoAt(position) == null && pos < itemCount() ? adapter.getItemId(pos) : -1;
	}

	@Override
	public boolean hasStableIds() {
		return adapter != null && adapter.hasStableIds();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		HeaderViewInfo info = infoAt(position);
		if (info != null) {
			return !info.isHeader && position % numColumns == 0;
		}
		int pos = itemPosition(position);
		return pos < itemCount() && adapter.isEnabled(pos);
	}

	@Override
	public int getViewTypeCount() {
		return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
	}

	@Override
	public int getItemViewType(int position) {
		HeaderViewInfo info = infoAt(position);
		if (info != null) {
			// Containers are never recycled; fillers use the extra type.
			return position % numColumns == 0 ? IGNORE_ITEM_VIEW_TYPE : getViewTypeCount() - 1;
		}
		int pos = itemPosition(position);
		return pos < itemCount() ? adapter.getItemViewType(pos) : getViewTypeCount() - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HeaderViewInfo info = infoAt(position);
		if (info != null && position % numColumns == 0) {
			return info.container;
		}
		int pos = itemPosition(position);
		if (info == null && pos < itemCount()) {
			return adapter.getView(pos, convertView, parent);
		}
		// Filler: invisible, as tall as the row it sits in.
		View filler = convertView != null ? convertView : new View(parent.getContext());
		int height = info != null ? info.container.getHeight() : itemHeight;
		filler.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				Math.max(height, 0)));
		filler.setVisibility(View.INVISIBLE);
		return filler;
	}
}
