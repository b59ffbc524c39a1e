/*
 * Screen for changing the account password, with old and new fields that each have a show/hide
 * toggle, plus a commit button. Typing in either field updates the commit button's background and
 * the visibility of the toggles. A commit click validates the input and, if it passes, shows the
 * loading dialog and starts a PasswordChangeTask with both passwords. Only one task is kept in
 * modifyTask: a new commit cancels the old task, and onDestroy cancels it as well. initView must
 * run before any typing or click, and initData before a commit, because they set the views and
 * loadingHelper.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

/**
 * 修改密码
 */
public class UserModifyPwdFragment1 extends BaseNewSwipeFragment
		implements TextWatcher, View.OnClickListener {

	LoadingDialog loadingHelper;
	DataRepository accountManager;

	private EditText oldPwdEt, newPwdEt;
	private TextView commitTv;
	private ImageView showNewIv, showOldIv;
	private MyMaskImageView oldPwdMask, newPwdMask;

	/**
	 * True while the matching field shows plain text. Both start false, so the first tap on a
	 * toggle reveals the text.
	 */
	private boolean newVisible, oldVisible;

	/**
	 * The password change in progress, or null; cancelModifyTask cancels it and clears the field.
	 */
	private AsyncTask modifyTask;
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public View getView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.activity_user_modify_pwd, null);
	}

	@Override
	public void initView() {
		oldPwdEt = (EditText) findView(R.id.at_modify_pwd_et_oldpw);
		newPwdEt = (EditText) findView(R.id.at_modify_pwd_et_newpw);
		showOldIv = (ImageView) findView(R.id.at_modify_pwd_iv_showold);
		showNewIv = (ImageView) findView(R.id.at_modify_pwd_iv_shownew);
		commitTv = (TextView) findView(R.id.at_modify_pwd_tv_commit);
		
		showNewIv.setOnClickListener(this);
		showOldIv.setOnClickListener(this);
		commitTv.setOnClickListener(this);
		// Both fields share this fragment as their TextWatcher, so onTextChanged recomputes state
		// from both fields, not just the edited one.
		newPwdEt.addTextChangedListener(this);
		oldPwdEt.addTextChangedListener(this);
		
		newPwdMask = (MyMaskImageView) findView(R.id.at_modify_pic_pwd01);
		oldPwdMask = (MyMaskImageView) findView(R.id.at_modify_pic_pwd02);
		newPwdMask.setMaskedResource(R.drawable.ic_register_pwd, true);
		oldPwdMask.setMaskedResource(R.drawable.ic_register_pwd, true);
		
		applyTopBar(getResources().getString(R.string.title_modify_pwd));
	}

	@Override
	public void initData() {
		// loadingHelper is created here, so commit clicks depend on initData having run.
		accountManager = DataRepository.getInstance(activity);
		loadingHelper = new LoadingDialog(activity);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.at_modify_pwd_iv_shownew:
			if (!newVisible) {//显示密码
				newPwdEt.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				showNewIv.setImageResource(R.drawable.ic_hide_pwd);
			} else {//隐藏密码
				newPwdEt.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				showNewIv.setImageResource(R.drawable.ic_show_pwd);
			}
			newVisible = !newVisible;
			newPwdEt.postInvalidate();
			// After toggling, the cursor is moved to the end of any existing text; an empty field
			// is left alone.
			if (newPwdEt.getText().toString().length() > 0) {
				Editable oldable = newPwdEt.getText();
				if (oldable instanceof Spannable) {
					Selection.setSelection((Spannable) oldable,
							oldable.length());
				}
			}
			
			break;
		case R.id.at_modify_pwd_iv_showold:
			if (!oldVisible) {//显示密码
				oldPwdEt.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
				showOldIv.setImageResource(R.drawable.ic_hide_pwd);
			} else {//隐藏密码
				oldPwdEt.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
				showOldIv.setImageResource(R.drawable.ic_show_pwd);
			}
			oldVisible = !oldVisible;
			oldPwdEt.postInvalidate();
			if (oldPwdEt.getText().toString().length() > 0) {
				Editable oldable = oldPwdEt.getText();
				if (oldable instanceof Spannable) {
					Selection.setSelection((Spannable) oldable,
							oldable.length());
				}
			}
			
			break;
		case R.id.at_modify_pwd_tv_commit:
			
			String oldPwd = oldPwdEt.getText().toString();
			String newPwd = newPwdEt.getText().toString();
			// Checks run in order and stop at the first failure with a toast: old password empty,
			// new password empty, new under 6 characters, new over 30. For example, a 5-character
			// new password gets the too-short tip, and lengths 6 to 30 pass. The old password has
			// no length check here.
			if (oldPwd.length() == 0) {
				AppUtils.showToastByResId(activity,
						R.string.tip_old_password_empty);
				break;
			}
			if (newPwd.length() == 0) {
				AppUtils.showToastByResId(activity,
						R.string.tip_new_password_empty);
				break;
			}
			if (newPwd.length() < 6) {
				AppUtils.showToastByResId(activity,
						R.string.tip_password_length_short_error);
				break;
			}
			if (newPwd.length() > 30) {
				AppUtils.showToastByResId(activity,
						R.string.tip_password_length_long_error);
				break;
			}
			String oldP = oldPwdEt.getText().toString();
			String newP = newPwdEt.getText().toString();
			
			loadingHelper.show();
			// Any earlier change task is cancelled before the new one starts, so only the latest
			// request stays running.
			cancelModifyTask();
			loadingHelper.show();
			modifyTask = new PasswordChangeTask(this, oldP, newP);
			modifyTask.execute(new Void[0]);
			break;
		}
	}

	private void cancelModifyTask() {
		if (null != modifyTask) {
			modifyTask.cancel(true);
		}
		modifyTask = null;
	}

	@Override
	public void onDestroy() {
		// Cancels any running change task before the base teardown.
		cancelModifyTask();
		super.onDestroy();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		s.toString();
		String newStr = newPwdEt.getText().toString();
		String oldStr = oldPwdEt.getText().toString();
		
		
		// The button turns red only when both fields hold at least 6 characters. For example, 6
		// and 8 give red, while 6 and 5 stay grey. Commit runs its own checks whatever the colour.
		if (newStr.length() >= 6 && oldStr.length() >= 6) {
			commitTv.setBackgroundResource(R.drawable.btn_red_selector);
		} else {
			commitTv.setBackgroundResource(R.drawable.btn_grey_selector);
		}
		// Each eye toggle shows only while its field is non-empty; INVISIBLE keeps its space in
		// the layout.
		if (newPwdEt.getText().toString().length() > 0) {
			showNewIv.setVisibility(View.VISIBLE);
		} else {
			showNewIv.setVisibility(View.INVISIBLE);
		}
		
		if (oldPwdEt.getText().toString().length() > 0) {
			showOldIv.setVisibility(View.VISIBLE);
		} else {
			showOldIv.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void refreshTheme() {

	}

}
