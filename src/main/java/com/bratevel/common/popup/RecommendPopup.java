/*
 * Shows a small drop-down tip below an anchor view, in one of two layouts chosen when the popup is
 * constructed. Each show call inflates the layout, sets the text and creates a new PopupWindow. It
 * stores the window in a package field so the dismiss listeners can close it when the text is
 * tapped.
 */
package com.bratevel.common.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

public final class RecommendPopup {
	/**
	 * Holds the window from the latest show call. The dismiss listeners read this field when
	 * clicked, not at creation.
	 */
	PopupWindow popupWindow;

	private boolean showCard = false;

	private LayoutInflater inflater;

	public RecommendPopup(Context context, boolean showCard) {
		this.inflater = LayoutInflater.from(context);
		this.showCard = showCard;
	}

	public final void show(View fromView, String text) {
		View contentView = null;
		if (showCard) {
			contentView = inflater.inflate(R.layout.popup_card_recommend, null);
			MyNormalTextView textView = (MyNormalTextView) contentView.findViewById(R.id.popup_tv);
			textView.setText(text);
			textView.setOnClickListener(new CardDismissListener(this));
		} else {
			contentView = inflater.inflate(R.layout.popup_boss_recommend, null);
			MyNormalTextView textView = (MyNormalTextView) contentView.findViewById(R.id.popup_tv);
			textView.setText(text);
			textView.setOnClickListener(new BossDismissListener(this));
		}
		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(showCard ? R.style.popwin_card_anim_style : R.style.popwin_boss_anim_style);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 这里设置为true，点击外围关闭，popupwindow就自动的消失了。
		popupWindow.setFocusable(true);
		// 设置允许在外点击消失
		popupWindow.setOutsideTouchable(true);
		// The card layout is shifted 8 dp right of the anchor's left edge, while the other layout
		// lines up with it.
		int xoff = showCard ? AppUtils.dpToPx(contentView.getContext(), 8) : 0;
		popupWindow.showAsDropDown(fromView, xoff, 0);
	}
}
