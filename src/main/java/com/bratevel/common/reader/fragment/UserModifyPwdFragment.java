/*
 * Password-change screen with an old-password field, a new-password field, a show/hide toggle for
 * each, and a commit button. initView makes this fragment the text watcher of both fields and the
 * click listener of both toggles and the commit button, so onTextChanged and onClick handle all
 * input. Typing turns the commit button red once both fields hold six or more characters, and
 * shows each toggle only while its field has text. Commit checks the lengths, shows the loading
 * dialog and starts a ModifyPwdTask after cancelling any earlier one. onDestroy cancels the
 * pending task.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.AppUtils;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

public class UserModifyPwdFragment extends BaseNewFragment implements TextWatcher,OnClickListener{
private EditText newPwdEdit,oldPwdEdit;
private TextView commitButton;
private ImageView showNewPwdButton,showOldPwdButton;
/**
 * Tell whether each field shows plain text. Both start false, so the first tap on a toggle reveals
 * that password.
 */
private boolean newPwdVisible,oldPwdVisible;
private MyMaskImageView maskImage1,maskImage2;
DataRepository appCache;
LoadingDialog loadingDialog;
@Override
public void initView() {
	// Views are looked up here, not in getView; the base calls initView right after getView has
	// inflated rootView.
	newPwdEdit = (EditText) rootView.findViewById(R.id.at_modify_pwd_et_newpw);
	oldPwdEdit = (EditText) rootView.findViewById(R.id.at_modify_pwd_et_oldpw);
	showNewPwdButton = (ImageView) rootView.findViewById(R.id.at_modify_pwd_iv_shownew);
	showOldPwdButton = (ImageView) rootView.findViewById(R.id.at_modify_pwd_iv_showold);
	commitButton =  (TextView) rootView.findViewById(R.id.at_modify_pwd_tv_commit);
	showNewPwdButton.setOnClickListener(this);
	showOldPwdButton.setOnClickListener(this);
	commitButton.setOnClickListener(this);
	newPwdEdit.addTextChangedListener(this);
	oldPwdEdit.addTextChangedListener(this);
	// Both mask images get the same drawable with the same flag.
	maskImage1 = (MyMaskImageView) rootView.findViewById(R.id.at_modify_pic_pwd01);
	maskImage2 = (MyMaskImageView) rootView.findViewById(R.id.at_modify_pic_pwd02);
	maskImage1.setMaskedResource(R.drawable.ic_register_pwd, true);
	maskImage2.setMaskedResource(R.drawable.ic_register_pwd, true);
	setTopbarTitle(getResources().getString(R.string.title_modify_pwd));
	appCache = DataRepository.getInstance(act);
	loadingDialog=new LoadingDialog(act);
}

@Override
public View getView(LayoutInflater inflater) {
	rootView = inflater.inflate(R.layout.activity_user_modify_pwd, null);
	return rootView;
}
@Override
public void changeNight() {
}

@Override
public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
}

@Override
public void onTextChanged(CharSequence s, int start, int before, int count) {
	String input = s.toString();
	// Both fields share this watcher, so both lengths are checked again on every change to either
	// one. For example, old 6 and new 5 characters gives grey, and one more new character turns it
	// red. This only sets the button's look; onClick runs its own checks.
	if(newPwdEdit.getText().toString().length() >= 6  && oldPwdEdit.getText().toString().length() >= 6){
		commitButton.setBackgroundResource(R.drawable.btn_red_selector);
	}else {
		commitButton.setBackgroundResource(R.drawable.btn_grey_selector);
	}
	// INVISIBLE rather than GONE keeps the toggle's space in the layout while the field is empty.
	if(newPwdEdit.getText().toString().length() > 0){
		showNewPwdButton.setVisibility(View.VISIBLE);
	}else{
		showNewPwdButton.setVisibility(View.INVISIBLE);
	}
	if(oldPwdEdit.getText().toString().length() > 0){
		showOldPwdButton.setVisibility(View.VISIBLE);
	}else{
		showOldPwdButton.setVisibility(View.INVISIBLE);
	}
}

@Override
public void afterTextChanged(Editable s) {
	
}
@Override
public void onClick(View v) {
	// Only the three views registered in initView use this listener, so any other id falls through
	// to default.
	switch (v.getId()) {
	case R.id.at_modify_pwd_iv_shownew:
		if (!newPwdVisible) {// 显示新密码
			// 设置EditText文本为可见的
			newPwdEdit.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			showNewPwdButton.setImageResource(R.drawable.ic_hide_pwd);
		} else {// 隐藏新密码
			// 设置EditText文本为隐藏的
			newPwdEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			showNewPwdButton.setImageResource(R.drawable.ic_show_pwd);
		}
		// The flag is flipped after the method is applied, so it names the state now on screen.
		newPwdVisible = !newPwdVisible;
		newPwdEdit.postInvalidate();
		/**
		 * 切换后将EditView的cursor移动到文本末尾
		 *（不设置光标位置，则还原到最左边）
		 */
		if (newPwdEdit.getText().toString().length() > 0) {
			CharSequence text = newPwdEdit.getText();
			// 切换后将EditView的cursor移动到文本末尾（不设置，则还原到最左边）
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
		}
		break;
		
	// Same steps as the new-password toggle, applied to the old-password field and its own flag.
	case R.id.at_modify_pwd_iv_showold:
		if(!oldPwdVisible){//显示旧密码
			//设置EditText文本为可见的
			oldPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			showOldPwdButton.setImageResource(R.drawable.ic_hide_pwd);
		}else{//隐藏旧密码
			//设置EditText文本为隐藏的
			oldPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showOldPwdButton.setImageResource(R.drawable.ic_show_pwd);
		}
		oldPwdVisible = !oldPwdVisible;
		oldPwdEdit.postInvalidate();
		/**
		 * 切换后将EditView的cursor移动到文本末尾
		 *（不设置光标位置，则还原到最左边）
		 */
		if(oldPwdEdit.getText().toString().length() > 0){
			CharSequence text = oldPwdEdit.getText();
			//切换后将EditView的cursor移动到文本末尾（不设置，则还原到最左边）
			if(text instanceof Spannable)
			{
				Spannable spanText = (Spannable)text;	
				Selection.setSelection(spanText, text.length());
			}
		}
		break;
		
	case R.id.at_modify_pwd_tv_commit:
		String oldPwda = oldPwdEdit.getText().toString();
		String newPwda = newPwdEdit.getText().toString();
		// Checks run in this order and stop at the first failure with a toast: old empty, new
		// empty, new shorter than 6, new longer than 30. A new password of 6 to 30 characters
		// passes; the old one is only checked for emptiness.
		if (oldPwda.length() == 0) {
			AppUtils.showToastByResId(act,	R.string.tip_old_password_empty);
			return;
		} else if (newPwda.length() == 0) {
			AppUtils.showToastByResId(act,	R.string.tip_new_password_empty);
			return;
		} else if (newPwda.length() < 6) {
			AppUtils.showToastByResId(act,	R.string.tip_password_length_short_error);
			return;
		} else if (newPwda.length() > 30) {
			AppUtils.showToastByResId(act,	R.string.tip_password_length_long_error);
			return;
		}
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		loadingDialog.show();
		// Any earlier task is cancelled before the new one is created, so the field tracks at most
		// one change request.
		cancelTask();
		loadingDialog.show();
		// The task gets this fragment and both strings, and is executed with an empty Void array.
		modifyTask = new ModifyPwdTask(this, oldPwd, newPwd);
		modifyTask.execute(new Void[]{});
		break;
		
	default:
		break;
	}
}
/**
 * Raw AsyncTask reference; cancelTask sets it to null.
 */
private AsyncTask modifyTask;
private void cancelTask(){
	// cancel(true) may interrupt the background thread. The field is cleared whether or not a task
	// existed.
	if(modifyTask != null)modifyTask.cancel(true);
	modifyTask = null;
}
@Override
public void onDestroy() {
	// Stops a pending change request before the base class tears the fragment down.
	cancelTask();
	super.onDestroy();
}

@Override
public void initData() {
}
}
