/*
 * Shows a blocking tip for a fixed set of global error codes and lets the tip's button handler
 * react to the code. showErrorTip builds a fresh non-cancelable dialog for codes 99 to 105. For
 * any other code it shows nothing and returns false. loadData starts a LoginTask with the stored
 * user name and password; the button handler calls it for codes 102 to 104.
 */
package com.bratevel.common.popup;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.UserInfo;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 全局错误提示
 * 
 * 
 */
public final class ErrorTipDialog {

	Context context;
	Dialog dialog;
	DataRepository dataManager;

	public ErrorTipDialog(Context context) {
		this.context = context;
		dataManager = DataRepository.getInstance(this.context);
	}

	/**
	 * 用保存的账号自动登录
	 */
	private AsyncTask<Void, Void, UserInfo> loadTask;

	public void loadData() {
		// An earlier login that is still running is cancelled, so only the newest task delivers a
		// result, since onPostExecute checks isCancelled.
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
		String name = AppPrefs.getUserName(context);
		String word = AppPrefs.getPassword(context);
		loadTask = new LoginTask(this, name, word);
		loadTask.execute();
	}

	/**
	 * 利用全局错误码，自动提示相关错误信息
	 * 
	 * @param msg
	 * @param code
	 * @return 是否弹出了提示
	 */
	public boolean showErrorTip(String msg, int code) {
		boolean flag = true;
		switch (code) {
		default:
			flag = false;
			break;

		case 99:
		case 100:
		case 101:
		case 102:
		case 103:
		case 104:
		case 105:
			// An open tip is dismissed before the new one replaces the dialog field, so only one
			// tip is shown at a time.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = new Dialog(context, R.style.commondialog);
			LayoutInflater inflater = dialog.getLayoutInflater();
			View view = inflater.inflate(R.layout.dialog_tip, null);
			TextView textView = (TextView) view
					.findViewById(R.id.commondialog_tipmsg);
			textView.setGravity(Gravity.LEFT);
			textView.setText(msg);
			Button ok = (Button) view.findViewById(R.id.commondialog_ok);
			ok.setOnClickListener(new ErrorDialogClickListener(
					this, code));
			ok.setText("确定");
			dialog.setContentView(view);
			dialog.setCancelable(false);
			dialog.show();
			break;
		}
		return flag;
	}
}
