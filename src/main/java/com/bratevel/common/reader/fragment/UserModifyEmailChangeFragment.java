/*
 * Lets a signed-in user replace their security email. getView builds the screen: a masked copy of
 * the stored email sits above three inputs for the current email, the password and the new email.
 * One TextWatcher callback is shared by all three inputs; it recolours the commit button and shows
 * or hides the password toggle. onClick validates the trimmed inputs and starts a ChangeEmailTask,
 * which it holds in changeTask so that a new submit or onDestroy can cancel it. The password
 * toggle flips the showPassword flag between plain and masked display.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

/**
 * 
 * 类描述：更改邮箱 
 *
 */
public class UserModifyEmailChangeFragment extends BaseNewFragment implements
		View.OnClickListener, TextWatcher {

	/**
	 * commitButton is a text view used as the submit button. Only its background shows whether all
	 * inputs are filled; it stays clickable either way, and onClick validates the inputs again.
	 */
	private MyNormalTextView curEmailText, commitButton, forgetEmailText;
	private EditText passwordEdit, newEmailEdit, currentEmailEdit;

	DataRepository configManager;
	LoadingDialog accountHelper;

	/**
	 * Holds the latest email-change task. cancelTask cancels and clears it before each new submit
	 * and again when the fragment is destroyed.
	 */
	private AsyncTask changeTask;

	/**
	 * false means the password is masked. Each toggle click switches the transformation first and
	 * then inverts this flag.
	 */
	private boolean showPassword = false;
	private ImageView passwordToggle;

	private MyMaskImageView picPwdIcon1, picPwdIcon2, picPwdIcon3;

	@Override
	public View getView(LayoutInflater inflater) {
		rootView = inflater.inflate(R.layout.fragment_user_modify_email_change,
				null, false);
		setTopbarTitle("更换邮箱");

		passwordToggle = (ImageView) rootView.findViewById(R.id.img_pw_control);
		passwordToggle.setOnClickListener(this);
		curEmailText = (MyNormalTextView) rootView
				.findViewById(R.id.tv_cur_email);
		commitButton = (MyNormalTextView) rootView
				.findViewById(R.id.tv_commit_change);
		forgetEmailText = (MyNormalTextView) rootView
				.findViewById(R.id.tv_forget_email);
		forgetEmailText.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		passwordEdit = (EditText) rootView.findViewById(R.id.et_cur_pw);
		newEmailEdit = (EditText) rootView.findViewById(R.id.et_new_email);
		currentEmailEdit = (EditText) rootView.findViewById(R.id.et_cur_email);
		// All three inputs report to the same onTextChanged, which rereads every field. The button
		// colour therefore reflects the whole form, whichever field changed.
		passwordEdit.addTextChangedListener(this);
		newEmailEdit.addTextChangedListener(this);
		currentEmailEdit.addTextChangedListener(this);

		picPwdIcon1 = (MyMaskImageView) rootView.findViewById(R.id.picPwdIv01);
		picPwdIcon2 = (MyMaskImageView) rootView.findViewById(R.id.picPwdIv02);
		picPwdIcon3 = (MyMaskImageView) rootView.findViewById(R.id.picPwdIv03);

		picPwdIcon1.setMaskedResource(R.drawable.ic_account_email, true);
		picPwdIcon2.setMaskedResource(R.drawable.ic_account_email, true);
		picPwdIcon3.setMaskedResource(R.drawable.ic_register_pwd, true);

		accountHelper = new LoadingDialog(act);
		configManager = DataRepository.getInstance(act);
		String email = AppPrefs.getEmail(act);
		// append adds the masked address after any text the layout already gives this view.
		curEmailText.append(AppUtils.maskEmail(email));
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling here means AsyncTask runs onCancelled instead of onPostExecute for a request
		// still in flight.
		cancelTask();
	}

	private void cancelTask() {
		if (changeTask != null) {
			// cancel(true) also interrupts the worker thread if the task is already running.
			// Clearing the field makes repeated calls harmless.
			changeTask.cancel(true);
		}
		changeTask = null;
	}

	@Override
	public void changeNight() {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		s.toString();
		// The button is grey when any field is empty and red only when all three hold at least one
		// character. Whitespace counts here, but onClick trims before it validates, so a field of
		// spaces turns the button red and then fails validation.
		if (passwordEdit.getText().toString().length() == 0
				|| newEmailEdit.getText().toString().length() == 0
				|| currentEmailEdit.getText().toString().length() == 0) {
			commitButton.setBackgroundResource(R.drawable.btn_grey_selector);
		} else {
			commitButton.setBackgroundResource(R.drawable.btn_red_selector);
		}
		// The show/hide control appears only while the password field has text.
		if (passwordEdit.getText().toString().length() > 0) {
			passwordToggle.setVisibility(View.VISIBLE);
		} else
			passwordToggle.setVisibility(View.INVISIBLE);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_commit_change:
			String email1 = currentEmailEdit.getText().toString().trim();
			String pasd = passwordEdit.getText().toString().trim();
			String email2 = newEmailEdit.getText().toString().trim();
			// Checks run in a fixed order: current email, password, new email, then sameness. Only
			// the first failure is toasted; if both emails are empty, only the current-email
			// message appears.
			boolean can = true;
			if (TextUtils.isEmpty(email1)) {
				AppUtils.showToast(act, "请输入当前安全邮箱");
				can = false;
			} else if (TextUtils.isEmpty(pasd)) {
				AppUtils.showToast(act, "请输入密码");
				can = false;
			} else if (TextUtils.isEmpty(email2)) {
				AppUtils.showToast(act, "请输入新安全邮箱");
				can = false;
			} else if (email1.equals(email2)) {
				AppUtils.showToast(act, "新邮箱和旧邮箱不能一样");
				can = false;
			}
			if (can) {
				// Any earlier task is cancelled before the dialog is shown, and the new task
				// replaces it, so repeated taps leave only one request referenced.
				cancelTask();
				accountHelper.show();
				// The fields are reread and trimmed again, which gives the same values that just
				// passed validation.
				String mail = currentEmailEdit.getText().toString().trim();
				// The task receives the password after AppUtils.md5, not the typed
				// text.
				String btest = AppUtils.md5(passwordEdit.getText()
						.toString().trim());
				String new_email = newEmailEdit.getText().toString().trim();
				changeTask = new ChangeEmailTask(this, mail, btest, new_email);
				changeTask.execute(new Void[0]);
			}
			break;
		case R.id.tv_forget_email: // 忘记安全邮箱
			ActivityNavigator.openAd(act);
			break;
		case R.id.img_pw_control: // 显示或隐藏密码
			// HideReturnsTransformationMethod shows the characters as plain text, and
			// PasswordTransformationMethod masks them again.
			if (!showPassword) {
				passwordEdit
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				passwordToggle.setImageResource(R.drawable.ic_hide_pwd);
			} else {
				passwordEdit
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				passwordToggle.setImageResource(R.drawable.ic_show_pwd);
			}
			showPassword = !showPassword;
			passwordEdit.postInvalidate();
			// 切换后将EditText光标置于末尾
			if (passwordEdit.getText().toString().length() > 0) {
				CharSequence charSequence = passwordEdit.getText();
				// An EditText holds its text as an Editable, which is Spannable. The check guards
				// the cast, and the caret is placed after the last character.
				if (charSequence instanceof Spannable) {
					Spannable spanText = (Spannable) charSequence;
					Selection.setSelection(spanText, charSequence.length());
				}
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
