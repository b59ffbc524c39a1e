/*
 * Collects a company card number and password, either typed or filled in from a scan result, and
 * starts a CardInfoSaveTask to verify them behind a loading dialog. The commit button works in two
 * phases. While the password field is hidden, the entry goes through checkCardNumber's length
 * rule. Once the field is shown, the number and the typed password go to verifyCard as they stand.
 * The call button first asks PermissionManager for the phone permission, and the permission
 * results reach the manager through onRequestPermissionsResult. A new verify task cancels the old
 * one in verifyTask, and onDestroy cancels the one left.
 */
package com.bratevel.common.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.reader.WebYouhuiActivity;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.PermissionConstants;
import com.bratevel.common.util.PermissionDialog;
import com.bratevel.common.view.MyLineView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;
import com.permission.helper.PermissionManager;

/**
 * 企业卡绑定：输入卡号和密码（或扫码），验证后把卡交给宿主回调（ItemCallback）。The password is
 * either typed in its own field or appended to the card number.
 */
public class CompanyCardInputFragment1 extends BaseNewSwipeFragment implements
		TextWatcher, View.OnClickListener {
	private EditText cardNumberEdit, pwdEdit;
	private TextView commitButton;
	private MyLineView pwLine;
	CompanyCardBean cardInfo;
	/**
	 * Holds the verify task in flight. verifyCard cancels the previous task before storing a new
	 * one, so at most one started here keeps running.
	 */
	private AsyncTask verifyTask;
	LoadingDialog loader;
	DataRepository dataSource;

	@Override
	public final View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_company_card_input, null);
	}

	@Override
	public final void initView() {
		applyTopBar(getResources().getString(R.string.title_carddetail));
		pwLine = (MyLineView) findView(R.id.line_pw);
		cardNumberEdit = (EditText) findView(R.id.at_company_card_check_et_cardnumber);
		// Only the number field is watched, so the commit button's colour follows that field alone
		// and ignores the password field.
		cardNumberEdit.addTextChangedListener(this);
		pwdEdit = (EditText) findView(R.id.at_company_card_check_et_pwd);
		findView(R.id.at_company_card_check_tv_call).setOnClickListener(this);
		findView(R.id.at_company_card_check_tv_youhui).setOnClickListener(this);
		MyMaskImageView qrCodeView = (MyMaskImageView) findView(R.id.at_company_card_check_qrcode_iv);
		qrCodeView.setMaskedResource(R.drawable.ic_qrcode_white, true);
		qrCodeView.setOnClickListener(new CardInputClickListener(this));
		commitButton = (TextView) findView(R.id.at_company_card_check_tv_pwd_commit);
		commitButton.setOnClickListener(this);
	}

	@Override
	public final void initData() {
		// Must run before any verify, because verifyCard calls loader.show() on the dialog created
		// here.
		dataSource = DataRepository.getInstance(activity);
		loader = new LoadingDialog(activity);
	}

	@Override
	public final void refreshTheme() {
	}

	private void cancelVerifyTask() {
		if (verifyTask != null) {
			verifyTask.cancel(true);
		}
		// Cleared even when no task existed, so verifyTask is null after every cancel.
		verifyTask = null;
	}

	/**
	 * An empty entry gives a toast. Up to 18 chars reveals the password field. Beyond 18, the
	 * entry is split, e.g. 22 chars give an 18-char number and a 4-char password.
	 */
	private void checkCardNumber(String cardCon) {
		if (TextUtils.isEmpty(cardCon)) {
			AppUtils.showToast(activity, "请输入卡号");
		} else if (cardCon.length() <= 18) {
			// Once these are visible, onClick skips the length rule and sends the typed password
			// with the whole number field.
			pwdEdit.setVisibility(View.VISIBLE);
			pwLine.setVisibility(View.VISIBLE);
		} else {
			// 前18位为卡号，其余为密码
			verifyCard(cardCon.substring(0, 18), cardCon.substring(18).trim());
		}
	}

	private void verifyCard(String cardNumber, String pwd) {
		loader.show();
		// Cancelling first means two quick taps leave only the newest verify running.
		cancelVerifyTask();
		verifyTask = new CardInfoSaveTask(this, cardNumber, pwd);
		verifyTask.execute();
	}

	/**
	 * 扫码：先要相机权限
	 */
	final void onCameraOpen() {
		// The outcome of this request comes back through onRequestPermissionsResult, which
		// forwards it to PermissionManager.
		PermissionManager.getInstance().requestPermissionsIfNecessary(this,
				PermissionConstants.CAMERA, new CameraPermissionCallback(this));
	}

	/**
	 * 拨打客服电话，先确认
	 */
	final void callService() {
		new CallConfirmDialog(this, activity).showCommit("确定要拨打客服电话吗？", "确定", "取消", true);
	}

	/**
	 * A denied permission: the dialog offers the app's system settings.
	 */
	final void showAlertCallback(String message) {
		// Passes an empty second argument; the message is the only text supplied here.
		PermissionDialog.showPermissionDialog(activity, message, "", new PermissionResultCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_company_card_check_tv_pwd_commit:
			// Once the password field is visible, the whole number field is sent unsplit with the
			// typed password. Before that, the entry goes through the length rule.
			if (pwdEdit.getVisibility() == View.VISIBLE) {
				verifyCard(cardNumberEdit.getText().toString(), pwdEdit.getText().toString());
			} else {
				checkCardNumber(cardNumberEdit.getText().toString());
			}
			break;
		case R.id.at_company_card_check_tv_call:
			PermissionManager.getInstance().requestPermissionsIfNecessary(this,
					PermissionConstants.CALL_PHONE, new PhonePermissionCallback(this));
			break;
		case R.id.at_company_card_check_tv_youhui:
			activity.startActivity(new Intent(activity, WebYouhuiActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The button turns grey only when the number field is empty.
		if (cardNumberEdit.getText().length() == 0) {
			commitButton.setBackgroundResource(R.drawable.btn_grey_selector);
		} else {
			commitButton.setBackgroundResource(R.drawable.btn_red_selector);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// PermissionManager learns the outcome of the requests made in onClick and onCameraOpen
		// only through this forward.
		PermissionManager.getInstance().notifyPermissionsChange(permissions, grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 扫码返回的卡号
		if (requestCode == 84 && data != null) {
			String result = data.getStringExtra("result");
			if (result != null) {
				cardNumberEdit.setText(result);
				checkCardNumber(result);
			}
		}
	}

	@Override
	public void onDestroy() {
		// The pending verify is cancelled before the fragment is torn down.
		cancelVerifyTask();
		super.onDestroy();
	}
}
