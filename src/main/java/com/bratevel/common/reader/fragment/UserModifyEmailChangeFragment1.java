/*
 * Lets a signed-in user replace their safe email by entering the current email, the password and a
 * new email. initView wires the widgets and registers this fragment as the click listener and as
 * the text watcher on all three fields. As a result, every edit reruns onTextChanged, which tints
 * the commit button and shows or hides the password eye icon. A commit click validates the fields
 * in order, hashes the password with md5 and starts an EmailChangeTask. modifyTask holds that
 * task, so a new commit or onDestroy cancels it first.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

/**
 * Acts as its own TextWatcher and OnClickListener, so one instance serves all three input fields
 * and all three clickable views.
 */
public class UserModifyEmailChangeFragment1 extends BaseNewSwipeFragment implements TextWatcher, View.OnClickListener {

    private MyNormalTextView tvCommitChange;
    private MyNormalTextView tvForgetEmail;
    private MyNormalTextView tvCurEmail;
    private EditText etCurEmail;
    private EditText etCurPassword;
    private EditText etNewEmail;
    private ImageView pwControlIcon;
    /**
     * False while the password is masked; it flips on each eye-icon click, after the
     * transformation has been swapped.
     */
    private boolean passwordVisible;

    private MyMaskImageView maskImageOne;
    private MyMaskImageView maskImageTwo;
    private MyMaskImageView maskImageThree;

    LoadingDialog sessionHelper;
    DataRepository accountStore;
    /**
     * Refers to at most one EmailChangeTask; it is null before any commit and after
     * cancelModifyTask.
     */
    private AsyncTask modifyTask;

    @Override
    public final View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_user_modify_email_change, null);
    }

    @Override
    public final void initView() {
        applyTopBar("更换邮箱");
        pwControlIcon = (ImageView) findView(R.id.img_pw_control);
        pwControlIcon.setOnClickListener(this);
        tvCurEmail = (MyNormalTextView) findView(R.id.tv_cur_email);
        tvCommitChange = (MyNormalTextView) findView(R.id.tv_commit_change);
        tvForgetEmail = (MyNormalTextView) findView(R.id.tv_forget_email);
        tvForgetEmail.setOnClickListener(this);
        tvCommitChange.setOnClickListener(this);
        etCurPassword = (EditText) findView(R.id.et_cur_pw);
        etNewEmail = (EditText) findView(R.id.et_new_email);
        etCurEmail = (EditText) findView(R.id.et_cur_email);

        etCurPassword.addTextChangedListener(this);
        etNewEmail.addTextChangedListener(this);
        etCurEmail.addTextChangedListener(this);
        maskImageOne = (MyMaskImageView) findView(R.id.picPwdIv01);
        maskImageTwo = (MyMaskImageView) findView(R.id.picPwdIv02);
        maskImageThree = (MyMaskImageView) findView(R.id.picPwdIv03);
        maskImageOne.setMaskedResource(R.drawable.ic_account_email, true);
        maskImageTwo.setMaskedResource(R.drawable.ic_account_email, true);
        maskImageThree.setMaskedResource(R.drawable.ic_register_pwd, true);
        // sessionHelper is created here, and the commit path shows it before starting the task, so
        // a commit cannot be handled before initView has run.
        sessionHelper = new LoadingDialog(activity);
        accountStore = DataRepository.getInstance(activity);
        String email = AppPrefs.getEmail(activity);
        // append adds the masked address after whatever text the layout already gives this view,
        // rather than replacing it.
        tvCurEmail.append(AppUtils.maskEmail(email));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void refreshTheme() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_email:
                ActivityNavigator.openAd(activity);

                break;
            case R.id.img_pw_control:
                // 显示隐藏密码
                if (!passwordVisible) {// 当前不可见
                    // HideReturnsTransformationMethod shows the characters as plain text; the else
                    // branch restores dot masking.
                    etCurPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwControlIcon.setImageResource(R.drawable.ic_hide_pwd);
                } else {
                    etCurPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwControlIcon.setImageResource(R.drawable.ic_show_pwd);
                }
                passwordVisible = !passwordVisible;
                etCurPassword.postInvalidate();
                // Puts the cursor back at the end of the password after the swap; an empty field
                // is skipped because there is no text to move past.
                if (etCurPassword.getText().toString().length() > 0) {
                    Editable spanText = etCurPassword.getText();
                    Spannable spannable = (Spannable) spanText;
                    Selection.setSelection(spannable, spanText.length());
                }
                break;
            case R.id.tv_commit_change:
                // 提交更改
                String email = etCurEmail.getText().toString().trim();
                String password = etCurPassword.getText().toString().trim();
                String newEmail = etNewEmail.getText().toString().trim();
                boolean checked = true;
                if (TextUtils.isEmpty(email)) {// 当前邮箱为空
                    checked = false;
                    AppUtils.showToast(activity, "请输入当前安全邮箱");
                } else if (TextUtils.isEmpty(password)) {// 密码为空
                    checked = false;
                    AppUtils.showToast(activity, "请输入密码");
                } else if (TextUtils.isEmpty(newEmail)) {// 新安全邮箱
                    checked = false;
                    AppUtils.showToast(activity, "请输入新安全邮箱");
                } else if (email.equals(newEmail)) {
                    checked = false;
                    AppUtils.showToast(activity, "新邮箱和旧邮箱不能一样");
                }
                if (checked) {
                    // Cancels any earlier task so only one change request is tracked, then shows
                    // the loading dialog before the new task starts.
                    cancelModifyTask();
                    sessionHelper.show();
                    String email2 = etCurEmail.getText().toString().trim();
                    // The trimmed password is md5-hashed here, so the task receives only the hash;
                    // leading or trailing spaces are dropped before hashing.
                    String password2 = AppUtils.md5(etCurPassword.getText().toString().trim());
                    String newEmail2 = etNewEmail.getText().toString().trim();
                    modifyTask = new EmailChangeTask(UserModifyEmailChangeFragment1.this, email2, password2, newEmail2);
                    modifyTask.execute(new Void[0]);
                }
                break;
        }
    }

    private void cancelModifyTask() {
        if (modifyTask != null) {
            // cancel(true) allows the thread of a running task to be interrupted.
            modifyTask.cancel(true);
        }
        // Cleared even when nothing was running, so repeated calls do nothing further and the
        // field never points at a cancelled task.
        modifyTask = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending change request so it does not outlive the fragment.
        cancelModifyTask();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        s.toString();
        // Runs after an edit in any of the three fields, since all of them share this watcher. The
        // button turns red only when all three fields are non-empty by raw length. A field holding
        // only spaces therefore counts as filled here, even though commit validation trims it and
        // rejects it.
        if (etCurPassword.getText().toString().length() != 0 && etNewEmail.getText().toString().length() != 0
                && etCurEmail.getText().toString().length() != 0) {
            tvCommitChange.setBackgroundResource(R.drawable.btn_red_selector);
        } else {
            tvCommitChange.setBackgroundResource(R.drawable.btn_grey_selector);
        }
        // INVISIBLE hides the eye icon but keeps its space, so the row does not shift when the
        // first character is typed or the last one is deleted.
        if (etCurPassword.getText().toString().length() > 0) {
            pwControlIcon.setVisibility(View.VISIBLE);
        } else {
            pwControlIcon.setVisibility(View.INVISIBLE);
        }
    }

}
