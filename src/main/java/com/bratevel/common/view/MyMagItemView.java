/*
 * Builds one magazine home section in code: a black 16 sp title over a three-column MyGridView.
 * The grid's ItemListAdapter gets this view so its items can report picks back. bind fills the
 * title and grid from a BookBean and stores the listener that notifyListener forwards to; with no
 * listener, picks are dropped.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.bean.BookBean;

/**
 * 杂志首页的一个分区：分区名加三列刊物
 */
public class MyMagItemView extends LinearLayout {
	private final TextView titleView;
	private final ItemListAdapter adapter;
	private TagSelectListener listener;

	public MyMagItemView(Context context) {
		this(context, null);
	}

	public MyMagItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleView.setTextColor(Color.BLACK);
		addView(titleView);
		MyGridView grid = new MyGridView(context);
		grid.setNumColumns(3);
		adapter = new ItemListAdapter(this);
		grid.setAdapter(adapter);
		addView(grid);
	}

	/**
	 * @param position 第一行不留上边距
	 */
	public void bind(BookBean item, int position, TagSelectListener listener) {
		this.listener = listener;
		titleView.setText(item.title);
		// The top padding is copied from the untouched bottom padding, not left as it is. A
		// recycled view that was once first, with top 0, therefore gets its 10 dp back at any
		// later position.
		setPadding(getPaddingLeft(), position == 0 ? 0 : getPaddingBottom(), getPaddingRight(),
				getPaddingBottom());
		adapter.setItems(item.pages);
	}

	/**
	 * @param isBook 条目是图书(type 1)
	 */
	void notifyListener(String id, boolean isBook) {
		if (listener != null) {
			listener.onSelect(id, isBook);
		}
	}
}
