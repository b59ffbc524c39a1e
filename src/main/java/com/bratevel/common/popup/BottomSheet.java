/*
 * Wraps a caller-supplied view in a Dialog shown as a bottom sheet: the constructor builds and
 * configures the dialog once, and show and dismiss only toggle it. The window spans the full
 * width, sizes to its content, sits at the screen bottom, and closes on back press or outside
 * touch.
 */
package com.bratevel.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 底部弹出框,通过传入View的方式
 * 
 * 
 */
public final class BottomSheet {

	private Context context;
	private Dialog dialog;
	@SuppressWarnings("unused")
	private int offset = 0;
	private View contentView;

	public BottomSheet(Context context, View contentView) {
		this.context = context;
		this.contentView = contentView;
		dialog = new Dialog(this.context, R.style.bottomPopDialog);
		dialog.setContentView(contentView);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Guarded so a repeated call does not re-show an open dialog; dismiss likewise does nothing
	 * when the dialog is already hidden.
	 */
	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
