/*
 * Shows the state of an organisation's trial application. onCreateView builds the view and posts
 * an ApplyTipDelayedLoader to run 360 ms later. loadApplyStatus cancels any earlier query and
 * starts ApplyStatusTask, and showApplyStatus turns the returned status into tip text, a dialog or
 * a reapply button. loadTask is shared by these methods and onDestroy, so only one query is
 * tracked and it is cancelled when the fragment is destroyed.
 */
package com.bratevel.common.reader.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.bean.ApplyResult;
import com.bratevel.common.bean.CompanyInfo;
import com.bratevel.common.manager.AccountManager;
import com.bratevel.common.pw.NoticeDialog;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.TextStyleUtil;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.util.ToastUtil;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

public class CompanyApplyTipFragment extends BaseNewFragment implements
		View.OnClickListener {
	private View rootView;
	MyNormalTextView tipView, actionButton;
	AsyncTask loadTask = null;
	/**
	 * Cancels with interruption allowed, then clears the field, so calling it twice or with no
	 * task has no further effect.
	 */
	final void cancelLoadTask(){
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	// 重新发起申请状态的查询
	static void loadApplyStatus(CompanyApplyTipFragment fragment) {
		fragment.cancelLoadTask();
		fragment.progressHelper.showLoading();
		fragment.loadTask = new ApplyStatusTask(fragment);
		fragment.loadTask.execute();
	}

	// 按申请状态显示提示文字
	static void showApplyStatus(CompanyApplyTipFragment fragment, ApplyResult result) {
		// Statuses 0 and 4 only show the message. Statuses 1 and 3 append the sales phone tip in
		// the theme color. Status 2 saves the company details and shows a reapply button. Any
		// other status leaves the view unchanged.
		switch (result.detail.status) {
		case 0:
			fragment.tipView.setText(result.detail.message);
			break;
		case 1:
			fragment.tipView.setText(result.detail.message + "\n\n");
			TextStyleUtil.appendColoredText(fragment.tipView, fragment.act.getResources().getString(R.string.sales_phone_tip),
					ToastUtil.getThemeColor(fragment.act));
			// The result's code and message are overwritten before the NoticeDialog is shown, so
			// in this case the dialog always gets code 103 and this fixed approval text, whatever
			// the server sent.
			result.code = 103;
			result.message = "管理员已通过试用馆申请";
			if (new NoticeDialog(fragment.act).show(result.message, result.code)) {}
			break;
		case 2:
			// applied is set before saving, and the detail fields are copied one by one into a new
			// CompanyInfo.
			fragment.applied = true;
			if (result != null && result.detail != null) {
				CompanyInfo info = new CompanyInfo();
				info.staffCount = result.detail.staffCount;
				info.companyName = result.detail.companyName;
				info.domain = result.detail.domain;
				info.type = result.detail.type;
				info.typeName = result.detail.typeName;
				ThemeUtil.saveCompanyInfo(fragment.act, info);
			} else {
				ThemeUtil.saveCompanyInfo((Context) fragment.act, (CompanyInfo) null);
			}
			fragment.tipView.setText(result.detail.message);
			fragment.actionButton.setVisibility(View.VISIBLE);
			fragment.actionButton.setText("重新申请");
			break;
		case 3:
			fragment.tipView.setText(result.detail.message + "\n\n");
			TextStyleUtil.appendColoredText(fragment.tipView, fragment.act.getResources().getString(R.string.sales_phone_tip),
					ToastUtil.getThemeColor(fragment.act));
			// Only in status 3 does the tip text become clickable, through
			// SalesPhoneClickListener.
			fragment.tipView.setOnClickListener(new SalesPhoneClickListener(fragment));
			break;
		case 4:
			fragment.tipView.setText(result.detail.message);
			break;
		default:
			break;
		}
	}

	AccountManager accountManager = null;
	boolean applied = false;
	DataLoader progressHelper;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_company_apply_tip,
				container, false);
		setTopbarTitle(ThemeUtil.getTopbarTitle(act), rootView);
		tipView = (MyNormalTextView) rootView.findViewById(R.id.tv_apply_tip);
		actionButton = (MyNormalTextView) rootView.findViewById(R.id.tv_apply);
		actionButton.setOnClickListener(this);
		accountManager = AccountManager.getInstance(act);
		progressHelper = new DataLoader(act);
		new Handler().postDelayed(new ApplyTipDelayedLoader(this), 360);
		return rootView;
	}

	@Override
	public void changeNight() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A cancelled AsyncTask does not deliver its onPostExecute result, so a pending query will
		// not update this fragment's views after it is destroyed.
		cancelLoadTask();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_apply:
			break;

		default:
			break;
		}
	}

}
