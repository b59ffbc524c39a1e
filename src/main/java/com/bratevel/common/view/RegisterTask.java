/*
 * Submits the registration form off the main thread and reports the outcome on it. The background
 * step reads phone, password, nickname, verification code and invite code from the register view's
 * fields and passes them to the account service. The UI step dismisses the loading dialog, then
 * saves the user and calls onRegisterSuccess when a username comes back.
 */
package com.bratevel.common.view;

import android.os.AsyncTask;

import com.bratevel.mobileforzhydnew.reader.R;

final class RegisterTask extends AsyncTask {
	final RegisterView registerView;

	RegisterTask(RegisterView registerView) {
		this.registerView = registerView;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		String phone = registerView.phoneInput.getText().toString();
		String password = registerView.passwordInput.getText().toString();
		String nickname = registerView.nameInput.getText().toString();
		String verifycode = registerView.verifyInput.getText().toString();
		String invitecode = registerView.inviteInput.getText().toString();
		return registerView.accountService.registerUser(phone, password, nickname, verifycode, invitecode);
	}

	@Override
	protected void onPostExecute(Object result) {
		com.bratevel.common.bean.UserInfo resultObj = (com.bratevel.common.bean.UserInfo) result;
		super.onPostExecute(resultObj);        
		registerView.loadingDialog.dismiss();
		if (!isCancelled()) {
			// A null result shows a fixed resource tip, and a result without a username shows the
			// server message.
			if (resultObj == null) {
				com.bratevel.common.util.AppUtils.showToastByResId(registerView.context, R.string.tip_result_null_tip);
			} else if (resultObj.username != null) {
				com.bratevel.common.util.AppPrefs.saveUserInfo(registerView.context, resultObj);				
				com.bratevel.common.util.AppUtils.showToast(registerView.context, "注册成功");
				registerView.callback.onRegisterSuccess();
			} else {
				com.bratevel.common.util.AppUtils.showToast(registerView.context, resultObj.message);
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
