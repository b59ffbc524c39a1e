/*
 * Drives the form for changing the security email. Typing switches the commit button between grey
 * and red depending on whether the box is empty. Committing checks the trimmed text, then either
 * re-sends activation for the email already saved or starts EmailChangeTask, which calls
 * sendActivation on success. ActivationSendTask then saves the email and calls the listener. The
 * loading dialog is shown here and closed by whichever task ends the chain.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

public final class EmailModifyView implements TextWatcher, View.OnClickListener{
	private MyMaskImageView maskImage;
	private AsyncTask resendTask;//重新认证异步任务
	private AsyncTask sendTask;
	
	Context context;
	EditText emailEdit;
	LoadingDialog loadingDialog;
	DataRepository accountService;
	EmailModifyListener listener;
	private View view;
	private MyNormalTextView commitButton;
	public EmailModifyView(Context context,EmailModifyListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		view = LayoutInflater.from(context).inflate(R.layout.fragment_user_modify_email, null);
		commitButton = (MyNormalTextView) view.findViewById(R.id.activity_account_change_commit_tv);
		commitButton.setOnClickListener(this);
		emailEdit = (EditText) view.findViewById(R.id.activity_account_change_et_new_eamil);
		emailEdit.addTextChangedListener(this);
		maskImage = (MyMaskImageView) view.findViewById(R.id.picPwdIv01);
		maskImage.setMaskedResource(R.drawable.ic_account_email, true);
		loadingDialog = new LoadingDialog(context);
		accountService = DataRepository.getInstance(context);
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		arg0.toString();
		if (emailEdit.getText().toString().length() == 0) {
			commitButton.setBackgroundResource(R.drawable.btn_grey_selector);
		} else {
			commitButton.setBackgroundResource(R.drawable.btn_red_selector);
		}
	}
	
	/**
	 * Does not show the loading dialog itself; callers show it first, or leave it showing, because
	 * ActivationSendTask dismisses it.
	 */
	final void sendActivation(){
		// 关闭发送激活邮件异步任务
		if (sendTask != null)
			sendTask.cancel(true);
		// Any previous send task was cancelled just above, so only the newest one is kept.
		sendTask = null;
		sendTask = new ActivationSendTask(EmailModifyView.this);
		sendTask.execute();
	}
	
	public View getView() {
		return view;
	}
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.activity_account_change_commit_tv: // 确认修改
			boolean flag = true;
			String newEmail = emailEdit.getText().toString().trim();
			// Empty input and malformed input each show a toast and clear flag, so no request is
			// made.
			if (TextUtils.isEmpty(newEmail)) {
				AppUtils.showToast(context, "请输入安全邮箱");
				flag = false;
			} else {
				if (!AppUtils.isEmail(newEmail)) {
					AppUtils.showToast(context, "安全邮箱不合法");
					flag = false;
				}
			}
			if (flag) { // 如果信息完善了
				String email = AppPrefs.getEmail(context);
				String vNewEmail = emailEdit.getText().toString().trim();
				// When the input equals the saved email, updateProfile is skipped and only
				// activation is re-sent. An empty saved email never matches, so that case always
				// goes through EmailChangeTask.
				if(!TextUtils.isEmpty(email) && vNewEmail.equals(email)){ //判断是否当前邮箱
					loadingDialog.show();
					sendActivation();
					return;
				}
				// 关闭重新认证异步任务
				if (resendTask != null)
					resendTask.cancel(true);
				// Any running change task was cancelled just above, so only the newest is tracked.
				resendTask = null;
				loadingDialog.show();
				newEmail = emailEdit.getText().toString().trim();
				resendTask = new EmailChangeTask(EmailModifyView.this, newEmail);
				resendTask.execute();
			}
			break;
		default:
			break;
		}
	}
}
