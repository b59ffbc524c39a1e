package com.bratevel.common.reader.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.bean.OrderBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.popup.ErrorTipDialog;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.SpanUtils;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Shows the current application status. The status query starts 360 ms after the view is created.
 */
public class CompanyApplyTipFragment extends BaseNewFragment implements
		View.OnClickListener {
	MyNormalTextView tipView, actionButton;
	AsyncTask loadTask = null;
	/**
	 * Cancelling with true may interrupt the running background work. The reference is cleared
	 * either way so that a new load can start.
	 */
	final void cancelLoadTask(){
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	// 重新发起申请状态的查询
	static void loadApplyStatus(CompanyApplyTipFragment fragment) {
		// The old query is cancelled before the loading indicator and the new task, so only one
		// query runs at a time.
		fragment.cancelLoadTask();
		fragment.progressHelper.show();
		fragment.loadTask = new ApplyStatusTask(fragment);
		fragment.loadTask.execute();
	}

	// 按申请状态显示提示文字
	static void showApplyStatus(CompanyApplyTipFragment fragment, ResponseBean result) {
		// result.data must be non-null here. Statuses 0–4 are handled, and any other value
		// leaves the tip unchanged.
		switch (result.data.tipFlag) {
		case 0:
			fragment.tipView.setText(result.data.tipText);
			break;
		case 1:
			fragment.tipView.setText(result.data.tipText + "\n\n");
			SpanUtils.appendColored(fragment.tipView, fragment.act.getResources().getString(R.string.sales_phone_tip),
					AppUtils.getThemeColor(fragment.act));
			// The code and message are overwritten before the notice is shown, so status 1 always
			// shows this approval text.
			result.status = 103;
			result.message = "管理员已通过试用馆申请";
			if (new ErrorTipDialog(fragment.act).showErrorTip(result.message, result.status)) {}
			break;
		case 2:
			// Status 2 stores the returned details through AppPrefs, where the apply form reads
			// them back with getCompanyApply. It also shows the re-apply button.
			fragment.applied = true;
			if (result != null && result.data != null) {
				OrderBean info = new OrderBean();
				info.number = result.data.number;
				info.name = result.data.name;
				info.domain = result.data.domain;
				info.typeCount = result.data.type;
				info.type = result.data.typeName;
				AppPrefs.saveCompanyApply(fragment.act, info);
			} else {
				AppPrefs.saveCompanyApply(fragment.act, new OrderBean());
			}
			fragment.tipView.setText(result.data.tipText);
			fragment.actionButton.setVisibility(View.VISIBLE);
			fragment.actionButton.setText("重新申请");
			break;
		case 3:
			fragment.tipView.setText(result.data.tipText + "\n\n");
			SpanUtils.appendColored(fragment.tipView, fragment.act.getResources().getString(R.string.sales_phone_tip),
					AppUtils.getThemeColor(fragment.act));
			// Only status 3 makes the tip clickable for the sales phone.
			fragment.tipView.setOnClickListener(new SalesPhoneClickListener(fragment));
			break;
		case 4:
			fragment.tipView.setText(result.data.tipText);
			break;
		default:
			break;
		}
	}

	DataRepository accountManager = null;
	boolean applied = false;
	LoadingDialog progressHelper;
	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_company_apply_tip,
				null, false);
		setTopbarTitle(AppPrefs.getModuleTitle(act));
		tipView = (MyNormalTextView) rootView.findViewById(R.id.tv_apply_tip);
		actionButton = (MyNormalTextView) rootView.findViewById(R.id.tv_apply);
		actionButton.setOnClickListener(this);
		accountManager = DataRepository.getInstance(act);
		progressHelper = new LoadingDialog(act);
		new Handler().postDelayed(new ApplyTipDelayedLoader(this), 360);
		return rootView;
	}

	@Override
	public void changeNight() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The query is cancelled on destroy so it does not outlive the fragment.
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

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
	}
}
