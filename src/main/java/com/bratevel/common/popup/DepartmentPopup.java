/*
 * Bottom dialog for choosing a department. The constructor inflates the layout and hands the
 * DownloadInfo to a ContactDepartmentView, together with the name and OK text views. It then sizes
 * the window to three quarters of the screen height. Pressing OK dismisses the dialog and passes
 * the name view's tag, which starts as the passed DownloadInfo, to the listener.
 */
package com.bratevel.common.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bratevel.common.bean.DownloadInfo;
import com.bratevel.common.company.view.ContactDepartmentView;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.ScreenUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 选择部门的popwindow
 * 
 */
public final class DepartmentPopup implements View.OnClickListener {

	private Activity activity;
	private ContactDepartmentView contactView;
	private MyNormalTextView companyNameView;
	private MyNormalTextView okView;
	private Dialog dialog;
	private DepartmentSelectListener listener;

	public DepartmentPopup(Activity activity, DownloadInfo pageInfo,
			DepartmentSelectListener listener) {
		this.activity = activity;
		this.listener = listener;
		View view = LayoutInflater.from(activity).inflate(
				R.layout.popup_select_department, null);
		// Night reading mode picks a black background and any other mode picks white; this is
		// decided once, at construction.
		if (AppPrefs.isReadModel(this.activity)) {
			view.setBackgroundColor(this.activity.getResources().getColor(
					R.color.read_night_bg_black));
		} else {
			view.setBackgroundColor(this.activity.getResources().getColor(
					R.color.white));
		}
		okView = (MyNormalTextView) view.findViewById(R.id.tv_ok);
		companyNameView = (MyNormalTextView) view
				.findViewById(R.id.tv_company_name);
		// Seeds the tag so that OK returns the original DownloadInfo if nothing replaces it.
		companyNameView.setTag(pageInfo);
		okView.setOnClickListener(this);
		okView.setTextColor(AppUtils.getThemeColor(activity));
		companyNameView.setText(pageInfo.title);
		contactView = (ContactDepartmentView) view.findViewById(R.id.ll_contact);
		contactView.bindNodes(pageInfo);
		contactView.setNameView(companyNameView);
		contactView.setCountView(okView);
		dialog = new Dialog(activity, R.style.bottomPopDialog);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Divides before multiplying: a 1920 px screen gives 1920 / 4 * 3 = 1440 px. Any remainder
		// is dropped first, so 1921 also gives 1440.
		layoutParams.height = ScreenUtils.getScreenHeight(activity) / 4 * 3;
		layoutParams.gravity = Gravity.BOTTOM;
		dialog.getWindow().setAttributes(layoutParams);
	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ok:
			// Dismisses before notifying, so the dialog is gone when the listener reacts; with a
			// null listener OK only closes the popup.
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			DownloadInfo resultPageInfo = (DownloadInfo) companyNameView.getTag();
			if (listener != null) {
				listener.onSelect(resultPageInfo);
			}
			break;
		default:
			break;
		}
	}
}
