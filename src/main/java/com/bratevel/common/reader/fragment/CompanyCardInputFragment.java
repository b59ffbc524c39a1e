/*
 * Lets the user enter or scan an organisation card and verify it. The card field may hold the
 * number alone, which reveals a password field. It may instead hold the number followed by the
 * password, which is split and sent straight to VerifyCardTask. The commit button, a scan result
 * and the password path all lead into verifyCard. The call button opens a confirm dialog, and the
 * offer button opens WebYouhuiActivity.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.reader.WebYouhuiActivity;
import com.bratevel.common.view.MyLineView;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

public class CompanyCardInputFragment extends BaseNewFragment implements
		TextWatcher, View.OnClickListener {
	private EditText cardNumberEdit, pwdEdit;
	private TextView commitButton;
	private MyNormalTextView callButton, youhuiButton;
    private MyMaskImageView qrCodeView;
	CompanyCardBean cardInfo;
	/**
	 * cancelVerifyTask cancels and clears the tracked verification before another starts and when
	 * the fragment is destroyed.
	 */
	private AsyncTask verifyTask;
	private MyLineView pwLine;
	LoadingDialog progressHelper;
	DataRepository accountManager;
	private void cancelVerifyTask() {
		if (verifyTask != null) {
			verifyTask.cancel(true);
		}
		verifyTask = null;
	}

	private void checkCardNumber(String tvCardNumber) {
		String cardCon = tvCardNumber;
		if (TextUtils.isEmpty(cardCon)) {
			AppUtils.showToast(act, "请输入卡号");
		} else if (cardCon.length() <= 18) {
			pwdEdit.setVisibility(View.VISIBLE);
			pwLine.setVisibility(View.VISIBLE);
		} else if (cardCon.length() > 18) {
			// 前18位为卡号，其余为密码
			String cardNumber = cardCon.substring(0, 18);
			// For "123456789012345678 ab1" (22 chars), the number is the first 18 characters and
			// the password is " ab1", trimmed to "ab1".
			String cardPwd = cardCon.substring(18).trim();
			verifyCard(cardNumber, cardPwd);
		}
	}

	private void verifyCard(String tempCardNumber, String pwd) {
		progressHelper.show();
		cancelVerifyTask();
		verifyTask = new VerifyCardTask(this, tempCardNumber, pwd);
		verifyTask.execute();
	}

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.activity_company_card_input, null);
		return rootView;
	}

	@Override
	public void initView() {
		setTopbarTitle(getResources().getString(R.string.title_carddetail));
		accountManager = DataRepository.getInstance(act);
		pwLine=(MyLineView) rootView.findViewById(R.id.line_pw);
		cardNumberEdit = (EditText) rootView
				.findViewById(R.id.at_company_card_check_et_cardnumber);
		cardNumberEdit.addTextChangedListener(this);
		pwdEdit = (EditText) rootView
				.findViewById(R.id.at_company_card_check_et_pwd);
		callButton = (MyNormalTextView) rootView
				.findViewById(R.id.at_company_card_check_tv_call);
		youhuiButton = (MyNormalTextView) rootView
				.findViewById(R.id.at_company_card_check_tv_youhui);
		callButton.setOnClickListener(this);
		youhuiButton.setOnClickListener(this);
		qrCodeView = (MyMaskImageView) rootView.findViewById(R.id.at_company_card_check_qrcode_iv);
		qrCodeView.setMaskedResource(R.drawable.ic_qrcode_white, true);
		qrCodeView.setOnClickListener(new QrScanListener(this));
		commitButton = (TextView) rootView
				.findViewById(R.id.at_company_card_check_tv_pwd_commit);
		commitButton.setOnClickListener(this);
		progressHelper = new LoadingDialog(act);

	}

	@Override
	public void changeNight() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_company_card_check_tv_pwd_commit:
			// Once the password field is visible, the whole card field is sent as the number along
			// with the typed password, without the 18-character split.
			if (pwdEdit.getVisibility() == View.VISIBLE) {
				String tempCardNumber = cardNumberEdit.getText().toString();
				String cardPwd = pwdEdit.getText().toString();
				verifyCard(tempCardNumber, cardPwd);
			} else {
				checkCardNumber(cardNumberEdit.getText().toString());
			}
			break;
		case R.id.at_company_card_check_tv_call:
			CallServiceDialog callDialog = new CallServiceDialog(this,act);
			callDialog.showCommit("确定要拨打客服电话吗？", "确定", "取消", true);
			break;
		case R.id.at_company_card_check_tv_youhui:
			Intent ip = new Intent(act,WebYouhuiActivity.class);
			act.startActivity(ip);
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String tempCardNumber = cardNumberEdit.getText().toString();
		// The commit button looks grey when the card field is empty and red otherwise. This also
		// runs when a scan result is set into the field.
		if (tempCardNumber.length() == 0) {
			commitButton.setBackgroundResource(R.drawable.btn_grey_selector);
		} else {
			commitButton.setBackgroundResource(R.drawable.btn_red_selector);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onDestroy() {
		cancelVerifyTask();
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 扫码返回的卡号
		if(requestCode==84){
			// Only request 84 is handled. A non-null "result" extra goes through the same check as
			// typed input, so a scanned code longer than 18 characters is verified at once.
			if(data!=null){
				String result = data.getStringExtra("result");
				if(result!=null){
					cardNumberEdit.setText(result);
					CompanyCardInputFragment.this.checkCardNumber(result);
				}
			}
		}
	}

	@Override
	public void initData() {
	}
}
