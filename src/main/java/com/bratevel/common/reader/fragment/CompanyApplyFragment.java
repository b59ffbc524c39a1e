/*
 * Collects an organisation trial application: staff count, name, type and second-level domain.
 * getView builds the form and, when hasExistingData is set, pre-fills it from the saved
 * application. onClick either opens the type-choice dialog or validates the form and starts
 * CompanyApplySubmitTask. The type listeners and the submit task all receive this fragment, so
 * they share its companyType, staffCount, companyName, domain and progressHelper.
 */
package com.bratevel.common.reader.fragment;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.bean.OrderBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

public class CompanyApplyFragment extends BaseNewFragment implements
		View.OnClickListener {

	private EditText staffCountEdit, companyNameEdit, domainEdit;
	MyNormalTextView typeView;
	private MyNormalTextView commitView;
	Dialog typeDialog;
	int staffCount;
	String domain, companyName;
	/**
	 * 0 counts as no type chosen, and the commit check blocks submission on it.
	 */
	int companyType = 0;
	private boolean hasExistingData = false;
	private AsyncTask submitTask = null;
	DataRepository accountManager = null;
	LoadingDialog progressHelper;

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_company_apply, null,
				false);
		setTopbarTitle(AppPrefs.getModuleTitle(act));
		typeView = (MyNormalTextView) rootView
				.findViewById(R.id.tv_company_type);
		commitView = (MyNormalTextView) rootView.findViewById(R.id.tv_commit);
		typeView.setOnClickListener(this);
		commitView.setOnClickListener(this);
		commitView.setBackgroundColor(AppUtils.getThemeColor(act));
		staffCountEdit = (EditText) rootView.findViewById(R.id.et_company_num);
		companyNameEdit = (EditText) rootView
				.findViewById(R.id.et_company_name);
		domainEdit = (EditText) rootView.findViewById(R.id.et_domain);
		accountManager = DataRepository.getInstance(act);
		progressHelper = new LoadingDialog(act);
		// companyType is restored along with the text fields, so the type check passes without
		// reopening the dialog. The chosen type is shown in red.
		if (hasExistingData) {
			OrderBean info = AppPrefs.getCompanyApply(act);
			companyType = info.typeCount;
			typeView.setText(info.type);
			typeView.setTextColor(act.getResources().getColor(
					R.color.common_red_color));
			staffCount = info.number;
			staffCountEdit.setText(staffCount + "");
			companyName = info.name;
			companyNameEdit.setText(companyName);
			domain = info.domain;
			domainEdit.setText(domain);
		}
		return rootView;
	}

	@Override
	public void changeNight() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_company_type:
			// The dialog is created once and reused, but its layout is inflated and its listeners
			// rebuilt on every click.
			if (typeDialog == null) {
				typeDialog = new Dialog(act, R.style.commondialog);
			}
			LayoutInflater inflater = typeDialog.getLayoutInflater();
			View layout = inflater.inflate(
					R.layout.dialog_company_type_choose, null);
			TextView cpyTv = (TextView) layout
					.findViewById(R.id.dialog_company_choose_tv_company);
			cpyTv.setOnClickListener(new CompanyTypeChooseListener(this, cpyTv));

			TextView orgTv = (TextView) layout
					.findViewById(R.id.dialog_company_choose_tv_orgination);
			orgTv.setOnClickListener(new OrganizationTypeListener(this, orgTv));
			TextView schoolTv = (TextView) layout
					.findViewById(R.id.dialog_company_choose_tv_school);
			schoolTv.setOnClickListener(new SchoolTypeListener(this, schoolTv));

			TextView cancelTv = (TextView) layout
					.findViewById(R.id.dialog_pay_choose_tv_cancel);
			cancelTv.setOnClickListener(new TypeDialogCancelListener(this));

			typeDialog.setContentView(layout);
			typeDialog.setCancelable(true);
			typeDialog.show();
			break;
		case R.id.tv_commit:
			int notEmpty = 0;// 0 内容不完整,1 内容完整

			// Checks run in the order count, name, type, domain, and only the first missing item
			// is reported. notEmpty becomes 1 only when all of them pass.
			if (TextUtils.isEmpty(staffCountEdit.getText().toString())) {
				AppUtils.showToast(act, "请填写机构人数");
			} else if (TextUtils.isEmpty(companyNameEdit.getText().toString())) {
				AppUtils.showToast(act, "请填写机构名称");
			} else if (companyType == 0) {
				AppUtils.showToast(act, "请选择机构性质");
			} else if (TextUtils.isEmpty(domainEdit.getText().toString())) {
				AppUtils.showToast(act, "请填写二级域名");
			} else {
				notEmpty = 1;
			}

			if (notEmpty != 0) {

				// A running submission is cancelled before a new one starts, so only the latest
				// task is tracked.
				if (submitTask != null) {
					submitTask.cancel(true);
				}
				submitTask = null;
				companyName = companyNameEdit.getText().toString().trim();
				domain = domainEdit.getText().toString().trim();
				// If the text is not an int (for example, beyond 2147483647), the user is asked to
				// fill it in again and nothing is submitted.
				try {
					// "12" gives 12. "12a" throws, the toast asks for the count again, and no task
					// starts. By this point any earlier task is already cancelled, and companyName
					// and domain already hold the new trimmed text.
					staffCount = Integer.parseInt(staffCountEdit.getText()
							.toString());
				} catch (Exception e) {
					e.printStackTrace();
					AppUtils.showToast(act, "请填写机构人数");
					break;
				}
				// Progress is shown only after parsing succeeds.
				progressHelper.show();
				submitTask = new CompanyApplySubmitTask(this);
				submitTask.execute();
			}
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
