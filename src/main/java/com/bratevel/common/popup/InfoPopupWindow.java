/*
 * Small PopupWindow with copy and delete actions, shown anchored below a view. setMessage stores
 * the values that delete passes back, and showAt shows or hides the delete action before showing
 * the popup.
 */
package com.bratevel.common.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratevel.mobileforzhydnew.reader.R;

public final class InfoPopupWindow {
	private PopupWindow popup;
	public InfoPopupListener listener;
	private TextView deleteView;

	// 删除回调时传出的信息
	String message = null;
	int messageCode = 0;

	public InfoPopupWindow(Context context) {
		View contentView = LayoutInflater.from(context).inflate(
				R.layout.pw_show_info_msg, null);
		TextView copyView = (TextView) contentView
				.findViewById(R.id.pw_show_info_msg_copy_tv);
		deleteView = (TextView) contentView
				.findViewById(R.id.pw_show_info_msg_delete_tv);
		popup = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		popup.setBackgroundDrawable(new BitmapDrawable(context.getResources(),
				(Bitmap) null));
		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setAnimationStyle(R.style.popwin_anim_style);
		copyView.setOnClickListener(clickListener);
		deleteView.setOnClickListener(clickListener);
	}

	/**
	 * Field initializers run before the constructor body, so clickListener already exists when the
	 * constructor attaches it to both text views.
	 */
	View.OnClickListener clickListener = new InfoPopupClickListener(this);

	public void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	public void showAt(View v, int height, boolean isShowDelete) {
		if (isShowDelete) {
			deleteView.setVisibility(View.VISIBLE);
		} else {
			deleteView.setVisibility(View.GONE);
		}
		// Moves the popup up from its drop-down spot below v by half of height: a height of 80
		// gives a y offset of -40. Integer division makes a height of 81 give -40 as well.
		popup.showAsDropDown(v, 0, -height / 2);
	}

	// 删除等操作，点击时使用
	public void setMessage(String message, int messageCode) {
		this.message = message;
		this.messageCode = messageCode;
	}
}
