/*
 * Base class for simple confirm and tip dialogs. Subclasses implement setupDialog, which runs when
 * the confirm button or the tip button is pressed. Each show method builds a fresh Dialog and
 * stores it in the package-visible dialog field that the listener classes read. showCommit
 * delegates to showCommitDialog with cancelable set to true, while showTip always builds a
 * non-cancelable dialog with one button. cancel acts on whichever dialog was built last.
 */
package com.bratevel.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 封装后的通用Dialog
 * 
 * 
 */
public abstract class CommonDialog {

	/**
	 * Set by each show method, so cancel and the button listeners need a show call to have run
	 * first.
	 */
	Dialog dialog;
	private Context context;

	/**
	 * Receives the current dialog from the confirm button of showCommitDialog, and from the
	 * showTip button after that dialog has been cancelled.
	 */
	public abstract void setupDialog(Dialog dialog);

	public CommonDialog(Context context) {
		this.context = context;
	}

	/**
	 * 取消对话框
	 */
	public void cancel() {
		dialog.cancel();
	}

	/**
	 * 弹出可取消的确认对话框
	 * 
	 * @param title
	 *            弹出框显示文字
	 * @param confirmBtnTitle
	 *            确定按钮显示文字，点确定按钮调用setupDialog(Dialog dialog)方法
	 * @param cancelBtnTitle
	 *            取消按钮显示文字
	 * @param isCenter
	 *            是否居中，否则居左
	 */
	public final void showCommit(String title, String confirmBtnTitle,
			String cancelBtnTitle, boolean isCenter) {
		this.showCommitDialog(title, confirmBtnTitle, cancelBtnTitle,
				isCenter, true);
	}

	/**
	 * 弹出确认对话框
	 * 
	 * @param title
	 *            弹出框显示文字
	 * @param confirmBtnTitle
	 *            确定按钮显示文字，点确定按钮调用setupDialog(Dialog dialog)方法
	 * @param cancelBtnTitle
	 *            取消按钮显示文字
	 * @param isCenter
	 *            是否居中，否则居左
	 * @param cancelable
	 *            是否可以取消 true、表示可取消 false、表示不可取消
	 */
	public final void showCommitDialog(String title, String confirmBtnTitle,
			String cancelBtnTitle, boolean isCenter, boolean cancelable) {
		dialog = new Dialog(context, R.style.commondialog);
		LayoutInflater inflater = dialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_commit, null);
		// Only the confirm dialog's title strip is tinted with the theme colour; the tip layout
		// gets no tint.
		view.findViewById(R.id.commondialog_title_layout).setBackgroundColor(
				AppUtils.getThemeColor(context));
		TextView textView = (TextView) view
				.findViewById(R.id.commondialog_tipmsg);
		if (isCenter)
			textView.setGravity(Gravity.CENTER);
		else
			textView.setGravity(Gravity.LEFT);
		textView.setText(title);
		Button btn_left = (Button) view.findViewById(R.id.commondialog_ok);
		// The confirm button does not close the dialog itself; setupDialog receives the dialog and
		// decides whether to cancel it.
		btn_left.setOnClickListener(new CommonDialogOkListener(this));
		btn_left.setText(confirmBtnTitle);
		btn_left = (Button) view.findViewById(R.id.commondialog_cancel);
		btn_left.setText(cancelBtnTitle);
		btn_left.setOnClickListener(new CommonDialogCancelListener(this));
		dialog.setContentView(view);
		// cancelable only governs back-button cancelling; the cancel button closes the dialog
		// either way.
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	/**
	 * 显示提示信息
	 * 
	 * @param tip
	 *            提示信息
	 * @param btnTitle
	 *            提示信息的确定按钮显示信息
	 * @param isCenter
	 *            是否居中，否则居左
	 */
	public final void showTip(String tip, String btnTitle, boolean isCenter) {
		dialog = new Dialog(context, R.style.commondialog);
		LayoutInflater inflater = dialog.getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_tip, null);
		TextView textView = (TextView) view
				.findViewById(R.id.commondialog_tipmsg);
		if (isCenter)
			textView.setGravity(Gravity.CENTER);
		else
			textView.setGravity(Gravity.LEFT);
		textView.setText(tip);
		Button ok = (Button) view.findViewById(R.id.commondialog_ok);
		ok.setOnClickListener(new TipDialogOkListener(this));
		ok.setText(btnTitle);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.show();
	}
}
