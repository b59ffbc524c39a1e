/*
 * Builds one enterprise magazine home section in code. It has a header with the title and a red
 * count badge, a four-column category grid, a three-column recommendation grid, and an area for at
 * most one section link. bind stores the BookBean and the listener, wires the header to a
 * BookClickListener and calls update, which redraws every part from the stored bean. The adapters
 * and click listeners call back through the notify and open methods, which forward to the optional
 * ActionListener; a section click also asks the optional Refreshable to refresh.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.bean.ArticleBean;
import com.bratevel.common.bean.BookBean;
import com.bratevel.newcustom.view.CircleCountTextView;


/**
 * 杂志首页(企业版)的一个分区：分区名与更新数，分类格子，推荐刊物，栏目列表
 */
public class MyMagItemView_w extends LinearLayout {
	private final TextView titleView;
	CircleCountTextView annoCount;
	/** 分区的分类是杂志分类（类型1），不是图书分类（类型2） */
	boolean isMag;
	private final CategoryAdapter categoryAdapter;
	private final RecommendAdapter recommendAdapter;
	private final LinearLayout sectionLayout;
	private final LinearLayout header;
	private BookBean item;
	private ActionListener listener;
	private Refreshable callback;

	public MyMagItemView_w(Context context) {
		this(context, null);
	}

	public MyMagItemView_w(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int pad = dp(10);
		setPadding(pad, pad, pad, pad);

		header = new LinearLayout(context);
		header.setGravity(Gravity.CENTER_VERTICAL);
		titleView = new TextView(context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleView.setTextColor(Color.BLACK);
		// Width 0 with weight 1 lets the title take the width the badge leaves, which keeps the
		// badge at the right end.
		header.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		annoCount = new CircleCountTextView(context);
		annoCount.setTextColor(Color.WHITE);
		annoCount.setBackgroundColor(Color.RED);
		header.addView(annoCount);
		addView(header);

		MyGridView categoryGrid = new MyGridView(context);
		categoryGrid.setNumColumns(4);
		categoryAdapter = new CategoryAdapter(this);
		categoryGrid.setAdapter(categoryAdapter);
		addView(categoryGrid);

		MyGridView recommendGrid = new MyGridView(context);
		recommendGrid.setNumColumns(3);
		recommendAdapter = new RecommendAdapter(this);
		recommendGrid.setAdapter(recommendAdapter);
		addView(recommendGrid);

		sectionLayout = new LinearLayout(context);
		sectionLayout.setOrientation(VERTICAL);
		addView(sectionLayout);
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * @param position 第一行不留上边距
	 */
	public void bind(BookBean item, int position, ActionListener listener) {
		this.item = item;
		this.listener = listener;
		setPadding(getPaddingLeft(), position == 0 ? 0 : getPaddingBottom(), getPaddingRight(),
				getPaddingBottom());
		header.setOnClickListener(new BookClickListener(this, item));
		update();
	}

	public void setCallback(Refreshable callback) {
		this.callback = callback;
	}

	/**
	 * 按当前数据重画
	 */
	void update() {
		titleView.setText(item.title);
		isMag = item.type == 1;
		annoCount.setBadgeCount(0, item.count);
		categoryAdapter.setItems(item.tags);
		recommendAdapter.setItems(item.pages);
		// Clearing first keeps repeated updates from stacking links; a link is added back only
		// when the bean has a group.
		sectionLayout.removeAllViews();
		ArticleBean group = item.group;
		if (group != null) {
			TextView sectionView = new TextView(getContext());
			sectionView.setText(item.articleTitle);
			sectionView.setPadding(0, dp(8), 0, dp(8));
			sectionView.setOnClickListener(new SectionClickListener(this, item.articleTitle, group));
			sectionLayout.addView(sectionView);
		}
	}

	void notifyListener(String id, boolean isBook) {
		if (listener != null) {
			listener.onToggle(id, isBook);
		}
	}

	void notifyCategoryClicked(String id, String name, boolean annotated) {
		if (listener != null) {
			listener.onActionToggle(id, name, annotated);
		}
	}

	void notifyTagClicked(String id, String name) {
		if (listener != null) {
			listener.onNavigate(id, name);
		}
	}

	/**
	 * 点了分区名：按分区类型（3 内刊，4 老板推荐）打开它的列表；更新数已清零，列表随之刷新
	 */
	void notifySectionClicked(String id, String title) {
		if (listener != null) {
			// The listener gets the section type as text with the clicked title; type 3, for
			// example, is passed as "3".
			listener.onAction(String.valueOf(item.type), title);
		}
		// The listener and the callback are checked separately, so the refresh still runs when no
		// listener is set.
		if (callback != null) {
			callback.refresh();
		}
	}

	void openSection(String key, String cid, String url) {
		if (listener != null) {
			listener.onActionWithExtra(key, cid, url);
		}
	}
}
