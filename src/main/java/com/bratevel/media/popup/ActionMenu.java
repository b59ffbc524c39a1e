/*
 * Builds a three-option menu from one inflated layout and shows it in a BottomSheet. The
 * constructor looks up the option, circle, overlay, panel and dismiss views, routes the four
 * clickable views through one ActionMenuClickListener and hands the layout to the sheet last.
 * show, hide and dismiss forward to that sheet: hide runs the slide-out animation, while dismiss
 * closes the menu at once.
 */
package com.bratevel.media.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.ids.ColorIds;
import com.bratevel.ids.LayoutIds;
import com.bratevel.ids.ViewIds;
import com.bratevel.media.view.MyCircleRelativeLayout;

public final class ActionMenu {

	private LayoutInflater inflater;

	private View menuView;

	private View dismissView;

	private View overlayView;

	private View panelView;

	private View firstOption;

	private MyCircleRelativeLayout firstCircle;

	private View secondOption;

	private MyCircleRelativeLayout secondCircle;

	private View thirdOption;

	private MyCircleRelativeLayout thirdCircle;

	private BottomSheet sheet;

	ActionMenuListener listener;

	public ActionMenu(Context ctx, ActionMenuListener listener) {
		inflater = LayoutInflater.from(ctx);

		this.listener = listener;

		// Inflated with no parent, so the layout is a free view tree; BottomSheet makes it the
		// popup window's whole content.
		menuView = inflater.inflate(LayoutIds.action_menu, null);

		overlayView = menuView.findViewById(ViewIds.overlay);

		panelView = menuView.findViewById(ViewIds.panel);

		firstOption = menuView.findViewById(ViewIds.first_option);
		firstCircle = (MyCircleRelativeLayout) menuView.findViewById(ViewIds.first_circle);

		secondOption = menuView.findViewById(ViewIds.second_option);
		secondCircle = (MyCircleRelativeLayout) menuView.findViewById(ViewIds.second_circle);

		thirdOption = menuView.findViewById(ViewIds.third_option);
		thirdCircle = (MyCircleRelativeLayout) menuView.findViewById(ViewIds.third_circle);

		dismissView = menuView.findViewById(ViewIds.dismiss);

		// One listener serves all four clickable views and tells them apart by view id, so a new
		// option needs both a view here and a branch in ActionMenuClickListener.
		ActionMenuClickListener clickListener = new ActionMenuClickListener(this);

		firstOption.setOnClickListener(clickListener);
		secondOption.setOnClickListener(clickListener);
		thirdOption.setOnClickListener(clickListener);

		dismissView.setOnClickListener(clickListener);

		// 设置色块背景
		firstCircle.setCircleColor(ColorIds.first_circle_color);
		secondCircle.setCircleColor(ColorIds.second_circle_color);
		thirdCircle.setCircleColor(ColorIds.third_circle_color);

		// BottomSheet measures the panel's height once in its constructor and keeps it for every
		// later slide, so size changes made to the panel afterwards are not picked up.
		sheet = new BottomSheet(menuView, overlayView, panelView);
	}

	public final void show() {
		sheet.show();
	}

	/**
	 * Animated close: the panel slides down and the overlay fades; nothing happens if the panel is
	 * not visible.
	 */
	public final void hide() {
		sheet.hide();
	}

	/**
	 * Immediate close with no animation: the window is closed if showing, and the overlay and
	 * panel are set invisible.
	 */
	public final void dismiss() {
		sheet.dismiss();
	}
}
