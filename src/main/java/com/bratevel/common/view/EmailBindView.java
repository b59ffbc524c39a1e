/*
 * Builds the view for a bound security email. It shows the saved email masked, or a placeholder
 * when none is saved, followed by a grey not-activated label. Its three clickable texts resend the
 * activation mail through ResendActivationTask, pass a reset request to the listener, or open the
 * help web page. context, accountService and loadingDialog are package-private because
 * ResendActivationTask reads them from its owner.
 */
package com.bratevel.common.view;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.util.SpanUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public final class EmailBindView implements View.OnClickListener {
	Context context;
	private EmailResetListener listener;
	DataRepository accountService; // 数据服务
	private View view;
	private MyNormalTextView statusText, regetText, resetText, noGetText;
	/** 获取激活邮件异步任务 */
	private AsyncTask resetTask;
	private long createdTime = System.currentTimeMillis();
	LoadingDialog loadingDialog;

	public EmailBindView(Context context, EmailResetListener listener) {
		this.context = context;
		this.listener = listener;
		view = LayoutInflater.from(this.context).inflate(
				R.layout.fragment_user_reset_email, null);
		statusText = (MyNormalTextView) view
				.findViewById(R.id.tv_emil_cur_status);
		regetText = (MyNormalTextView) view.findViewById(R.id.tv_email_reget);
		resetText = (MyNormalTextView) view.findViewById(R.id.tv_email_reset);
		noGetText = (MyNormalTextView) view.findViewById(R.id.tv_email_no_get);
		resetText.setOnClickListener(this);
		noGetText.setOnClickListener(this);
		regetText.setOnClickListener(this);

		SpanUtils
				.appendUnderline(noGetText, context.getResources().getString(R.string.no_get_email));
		SpanUtils.appendUnderline(resetText,
				context.getResources().getString(R.string.reset_save_email));

		loadingDialog = new LoadingDialog(context);
		accountService = DataRepository.getInstance(context);
		// 初始化邮箱显示状态
		String email = AppPrefs.getEmail(this.context);
		// TextUtils.isEmpty treats a null saved email and an empty one the same way.
		if (TextUtils.isEmpty(email)) {
			statusText.append("暂无安全邮箱");
		} else {
			statusText.append(AppUtils.maskEmail(email));
		}
		SpannableString sp = new SpannableString("未激活");
		// The grey span covers the whole label, and the label is appended whether or not an email
		// is saved.
		sp.setSpan(
				new ForegroundColorSpan(context.getResources().getColor(
						R.color.grey_btn_normal_color)), 0,
				"未激活".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		statusText.append("\t\t");
		statusText.append(sp);
		
	}

	public View getView() {
		return view;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_email_reget: // 重新发送
			// 关闭获取激活邮件异步任务
			if (resetTask != null)
				resetTask.cancel(true);
			// Any earlier resend task has just been cancelled, so at most one is tracked; the
			// dialog shown next is dismissed in the new task's onPostExecute.
			resetTask = null;
			loadingDialog.show();
			resetTask = new ResendActivationTask(EmailBindView.this);
			resetTask.execute();
			break;
		case R.id.tv_email_reset: // 重新绑定
			if (listener != null) {
				listener.onResetClicked();
			}
			break;
		case R.id.tv_email_no_get:
			// The cast needs a context that is an Activity; any other Context throws
			// ClassCastException here.
			ActivityNavigator.openWebHelp((Activity) context);
			break;
		default:
			break;
		}
	}
}
