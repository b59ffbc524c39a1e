/*
 * Collects a trial organisation application and sends it with TrialApplySubmitTask. initView finds
 * the fields and, when setEditMode(true) came first, fills them from the application stored in
 * AppPrefs. initData then creates the DataRepository and LoadingDialog. Tapping the type label
 * opens a chooser dialog. Tapping commit checks the form, and submit then copies the trimmed
 * inputs into orgName, domain and orgCount before starting the task.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.OrderBean;
import com.bratevel.common.reader.fragment.callback.ReloadCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.BookShelfUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 企业认证（试用馆）申请表：人数、名称、性质、二级域名。In edit mode the form starts from the
 * application saved by the status page.
 */
public class CompanyApplyFragment1 extends BaseNewSwipeFragment implements View.OnClickListener {

	private EditText staffCountEdit, companyNameEdit, domainEdit;
	MyNormalTextView typeView;
	Dialog typeDialog;
	/**
	 * Parsed from the staff field during submit.
	 */
	int orgCount;
	String orgName, domain;
	/**
	 * 1 企业, 2 组织, 3 学校; 0 means no type has been chosen, and submit refuses it.
	 */
	int orgType = 0;
	/**
	 * Must be set before initView runs, since only initView reads it.
	 */
	private boolean editMode = false;
	private AsyncTask submitTask;
	DataRepository dataSource;
	LoadingDialog loader;

	public final void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_company_apply, null);
	}

	@Override
	public final void initView() {
		applyTopBar("企业认证");
		typeView = (MyNormalTextView) findView(R.id.tv_company_type);
		MyNormalTextView commitView = (MyNormalTextView) findView(R.id.tv_commit);
		typeView.setOnClickListener(this);
		commitView.setOnClickListener(this);
		commitView.setBackgroundColor(AppUtils.getThemeColor(activity));
		staffCountEdit = (EditText) findView(R.id.et_company_num);
		companyNameEdit = (EditText) findView(R.id.et_company_name);
		domainEdit = (EditText) findView(R.id.et_domain);
		// Restoring orgType from the saved application lets commit pass the type check without the
		// chooser being opened again.
		if (editMode) {
			OrderBean old = AppPrefs.getCompanyApply(activity);
			orgType = old.typeCount;
			typeView.setText(old.type);
			typeView.setTextColor(activity.getResources().getColor(R.color.common_red_color));
			orgCount = old.number;
			// Appending "" turns the int into text; setText with a bare int would be taken as a
			// string resource id.
			staffCountEdit.setText(orgCount + "");
			orgName = old.name;
			companyNameEdit.setText(orgName);
			domain = old.domain;
			domainEdit.setText(domain);
		}
	}

	@Override
	public final void initData() {
		dataSource = DataRepository.getInstance(activity);
		loader = new LoadingDialog(activity);
	}

	@Override
	public final void refreshTheme() {
	}

	/**
	 * The input is done: the keyboard goes away.
	 */
	final void finishApply() {
		BookShelfUtils.hideSoftInput(activity);
	}

	/**
	 * Back to the status page.
	 */
	final void openTipActivity() {
		// Does nothing when callback is null; otherwise the host must supply a ReloadCallback,
		// because the cast fails for any other type.
		if (callback != null) {
			((ReloadCallback) callback).onReload();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_company_type:
			showTypeDialog();
			break;
		case R.id.tv_commit:
			// Only the first missing field is reported.
			if (TextUtils.isEmpty(staffCountEdit.getText().toString())) {
				AppUtils.showToast(activity, "请填写机构人数");
			} else if (TextUtils.isEmpty(companyNameEdit.getText().toString())) {
				// For example, with the staff count filled, the name empty and no type chosen,
				// this is the message shown, and the type message waits until the name is filled.
				AppUtils.showToast(activity, "请填写机构名称");
			} else if (orgType == 0) {
				AppUtils.showToast(activity, "请选择机构性质");
			} else if (TextUtils.isEmpty(domainEdit.getText().toString())) {
				AppUtils.showToast(activity, "请填写二级域名");
			} else {
				submit();
			}
			break;
		default:
			break;
		}
	}

	private void showTypeDialog() {
		// The Dialog object is reused across opens, but its content is inflated again on each
		// open, so each open gets new option listeners.
		if (typeDialog == null) {
			typeDialog = new Dialog(activity, R.style.commondialog);
		}
		View layout = typeDialog.getLayoutInflater().inflate(R.layout.dialog_company_type_choose, null);
		TextView cpyTv = (TextView) layout.findViewById(R.id.dialog_company_choose_tv_company);
		// Each option listener gets this fragment and its own label view.
		cpyTv.setOnClickListener(new ApplyOption1ClickListener(this, cpyTv));
		TextView orgTv = (TextView) layout.findViewById(R.id.dialog_company_choose_tv_orgination);
		orgTv.setOnClickListener(new ApplyOption2ClickListener(this, orgTv));
		TextView schoolTv = (TextView) layout.findViewById(R.id.dialog_company_choose_tv_school);
		schoolTv.setOnClickListener(new ApplyOption3ClickListener(this, schoolTv));
		layout.findViewById(R.id.dialog_pay_choose_tv_cancel).setOnClickListener(new ApplyDialogCancelListener(this));
		typeDialog.setContentView(layout);
		typeDialog.setCancelable(true);
		typeDialog.show();
	}

	private void submit() {
		// At most one request is in flight.
		if (submitTask != null) {
			submitTask.cancel(true);
		}
		// The values are copied here, at submit time, so edits made while the request runs do not
		// change these fields until the next submit.
		orgName = companyNameEdit.getText().toString().trim();
		domain = domainEdit.getText().toString().trim();
		// A number that does not parse keeps the previous count.
		try {
			// For example, "12" sets orgCount to 12, while "abc" or a value beyond int range
			// throws and leaves the earlier count (0 on a fresh form).
			orgCount = Integer.parseInt(staffCountEdit.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		loader.show();
		submitTask = new TrialApplySubmitTask(this);
		submitTask.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A pending submit is cancelled together with the fragment.
		if (submitTask != null) {
			submitTask.cancel(true);
		}
	}
}
