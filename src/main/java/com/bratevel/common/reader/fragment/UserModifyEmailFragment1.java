/*
 * Shows the user's masked safe email and places one of two embedded views into a content container
 * according to a status code. initView posts an EmailReloadRunnable after 360 ms. startStatusTask
 * shows the loading dialog and runs an EmailStatusTask, and applyEmailStatus maps a status code to
 * what is shown. The embedded views report back through two callbacks: onResetClicked shows the
 * change view and onEmailModified shows the verify view. saveTask tracks the single running status
 * task, which is cancelled on each restart and in onDestroy.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.reader.fragment.callback.CancelCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.EmailBindView;
import com.bratevel.common.view.EmailModifyListener;
import com.bratevel.common.view.EmailModifyView;
import com.bratevel.common.view.EmailResetListener;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Shows the current safe email and one of two views inline in the content area.
 */
public class UserModifyEmailFragment1 extends BaseNewSwipeFragment implements View.OnClickListener, EmailResetListener, EmailModifyListener {


    MyNormalTextView tvCurEmail;
    MyNormalTextView tvChange;


    LoadingDialog sessionHelper;
    DataRepository accountStore;
    AsyncTask saveTask;

	private EmailModifyView changeView;
	private EmailBindView verifyView;
	private LinearLayout contentLayout;

    /**
     * Cancels any running status task before starting a new one, so saveTask refers to at most one
     * task.
     */
    static void startStatusTask(UserModifyEmailFragment1 fragment) {
        fragment.cancelSaveTask();
        fragment.sessionHelper.show();
        fragment.saveTask = new EmailStatusTask(fragment);
        fragment.saveTask.execute(new Void[0]);
    }

    /**
     * 0: change view, 1: verify view, 2: show the current email and the change button.
     */
    static void applyEmailStatus(UserModifyEmailFragment1 fragment, int status) {
        switch (status) {
            case 0:
                fragment.showChangeView();
                break;
            case 1:
                fragment.showVerifyView();
                break;
            case 2:
                fragment.tvCurEmail.setVisibility(View.VISIBLE);
                fragment.tvChange.setVisibility(View.VISIBLE);
                break;
            // Any other code, such as 3 or -1, leaves the screen unchanged.
            default:
                break;
        }
    }

    @Override
    public final View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_user_modify_save_email, null);
    }

    @Override
    public final void initView() {
		applyTopBar("安全邮箱");
		contentLayout = (LinearLayout) findView(R.id.ll_content_email_status);
		tvCurEmail = (MyNormalTextView) findView(R.id.tv_cur_email);
		tvChange = (MyNormalTextView) findView(R.id.common_top_tv_right);
		tvChange.setOnClickListener(this);
		tvChange.setText("更换");
		String email = AppPrefs.getEmail(activity);
		tvCurEmail.append(AppUtils.maskEmail(email));

		sessionHelper = new LoadingDialog(activity);
        accountStore = DataRepository.getInstance(activity);
		new Handler().postDelayed(new EmailReloadRunnable(this), 360L);
    }


	/**
	 * Reuses one EmailModifyView, so its inputs persist across switches. removeAllViews first
	 * detaches whichever view is showing, which lets the cached view be added again without
	 * already having a parent.
	 */
	final void showChangeView() {
		if (changeView == null) {
			changeView = new EmailModifyView(activity, this);
		}
		contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(changeView.getView(), params);
	}

	final void showVerifyView() {
		if (verifyView != null) {
			verifyView = null;
		}
		// Unlike the change view, a new EmailBindView is built on every call, so this view always
		// starts fresh.
		verifyView = new EmailBindView(activity, this);
		contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(verifyView.getView(), params);
	}


	@Override
	public final void initData() {

	}


    @Override
	public final void onResetClicked() {
		showChangeView();
    }

    @Override
    public final void refreshTheme() {
    }

    @Override
	public final void onEmailModified() {
		showVerifyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_top_tv_right:
				// The top-right button hands control to the host; when callback is set, it must
				// implement CancelCallback or this cast throws.
				if (callback != null) {
					((CancelCallback) callback).onCancel();
				}
                break;
        }

    }

    final void cancelSaveTask() {
        // cancel(true) may interrupt a running task; the field is cleared either way, so later
        // calls do nothing.
        if(saveTask != null) saveTask.cancel(true);
        saveTask = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelSaveTask();
    }

}
