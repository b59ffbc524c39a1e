/*
 * Shows the state of a trial organisation application. load cancels any earlier query, shows the
 * LoadingDialog and runs ApplyTipLoadTask. loadBindApply turns the returned tipFlag into tip text.
 * Flag 2 writes the old application to AppPrefs, which is where CompanyApplyFragment1 in edit mode
 * reads it back, and reveals the button.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ApplyInfoBean;
import com.bratevel.common.bean.OrderBean;
import com.bratevel.common.bean.ResponseBean;
import com.bratevel.common.reader.fragment.callback.ToggleCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.SpanUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 企业认证（试用馆）申请状态。The status query starts 360 ms after the view is created; the apply
 * button goes to the host's callback (a ToggleCallback), in edit mode after a rejection.
 */
public class CompanyApplyTipFragment1 extends BaseNewSwipeFragment implements View.OnClickListener {

	MyNormalTextView tipView, applyButton;
	DataRepository dataSource;
	LoadingDialog loader;
	private AsyncTask loadTask;
	/** Set when a rejected application can be edited and sent again. */
	private boolean applied = false;

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_company_apply_tip, null);
	}

	@Override
	public final void initView() {
		applyTopBar("企业认证");
		tipView = (MyNormalTextView) findView(R.id.tv_apply_tip);
		applyButton = (MyNormalTextView) findView(R.id.tv_apply);
		// Hidden until a rejection result shows it.
		applyButton.setVisibility(View.GONE);
		applyButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
		dataSource = DataRepository.getInstance(activity);
		loader = new LoadingDialog(activity);
		// The Handler is bound to the calling thread's looper, so the runnable runs on that thread
		// after the delay.
		new Handler().postDelayed(new TipRefreshRunnable(this), 360);
	}

	@Override
	public final void refreshTheme() {
	}

	/**
	 * 查询申请状态；只保留最新的一次查询
	 */
	final void load() {
		cancelLoadTask();
		loader.show();
		loadTask = new ApplyTipLoadTask(this);
		loadTask.execute();
	}

	private void cancelLoadTask() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		loadTask = null;
	}

	/**
	 * 已提交过申请：按审核状态显示提示
	 */
	final void loadBindApply(ResponseBean response) {
		// There is no null check here, so response.data must be set before this is called.
		ApplyInfoBean apply = response.data;
		// Only a rejection offers 重新申请 (a reload after sending the form hides its button).
		applyButton.setVisibility(View.GONE);
		// Flags 1 and 3 add the phone line, flag 2 offers a new application, and any other value
		// shows only tipText.
		switch (apply.tipFlag) {
		case 1:
		case 3:
			// 审核通过或已开通：附上可拨打的销售电话
			tipView.setText(apply.tipText + "\n\n");
			SpanUtils.appendUnderlineColored(tipView, activity.getResources().getString(R.string.sales_phone_tip),
					AppUtils.getThemeColor(activity));
			// The whole tip view becomes the tap target for the phone line.
			tipView.setOnClickListener(new SalesPhoneClickListener(this));
			break;
		case 2:
			// 未通过：保存原申请，供重新申请时填入表单
			applied = true;
			OrderBean old = new OrderBean();
			old.number = apply.number;
			old.name = apply.name;
			old.type = apply.typeName;
			old.typeCount = apply.type;
			old.domain = apply.domain;
			// The type is saved both as its name and as its number, matching what the form's edit
			// mode restores into the label and orgType.
			AppPrefs.saveCompanyApply(activity, old);
			tipView.setText(apply.tipText + "\n" + apply.reason);
			applyButton.setVisibility(View.VISIBLE);
			applyButton.setText("重新申请");
			break;
		default:
			tipView.setText(apply.tipText);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Passes applied, which is true only after a flag-2 result in this fragment's life; the
		// host's callback must be a ToggleCallback.
		if (v.getId() == R.id.tv_apply && callback != null) {
			((ToggleCallback) callback).onToggled(applied);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelLoadTask();
	}
}
