/*
 * Builds the company-card panel for a user who is not logged in: phone number, verification code
 * and, for an unregistered number, a password. The get-code button starts FetchCodeRunnable on
 * TaskExecutor and a one-second Timer running CountdownTimerTask2. Both report to
 * countdownHandler, which updates the button, stops the timer and reveals the password row. The
 * commit button checks the fields and runs CommitRegisterTask, which reads them, calls the API and
 * reports through callback. countdownSeconds is reset here and decremented on the Timer thread.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.MyMaskImageView;

import java.util.Timer;

public final class OpenCompanyCardView implements View.OnClickListener {

    /**
     * emailEdit takes the phone number; both the code check and the commit check require exactly
     * 11 characters.
     */
    EditText emailEdit, passwordEdit, verifyEdit;
    private View.OnClickListener usedClickListener = new CardUsedClickListener(OpenCompanyCardView.this);
    CompanyCardBean cardBean;
    /**
     * Seconds left on the get-code countdown. It is reset to 100 on each valid request and counted
     * down by CountdownTimerTask2.
     */
    int countdownSeconds = 100;
    CardActionCallback callback;
    DataRepository apiClient;
    LoadingDialog loadingDialog;
    Context context;
    /**
     * Created with this object; it is the only receiver of messages from FetchCodeRunnable and
     * CountdownTimerTask2.
     */
    Handler countdownHandler = new CodeCountdownHandler(OpenCompanyCardView.this);
    private ImageView passwordToggle;
    /**
     * Replaced on each code request, and cancelled by countdownHandler on failure or when the
     * countdown ends.
     */
    Timer countdownTimer;
    MyNormalTextView getCodeButton;
    /**
     * The password row; its visibility decides whether the commit check demands a password.
     */
    RelativeLayout passwordLayout;
    MyNormalTextView registerTipText;
    /**
     * False while the password is masked; the toggle icon flips it.
     */
    private boolean passwordVisible;
    private View rootView;
    private MyNormalTextView cardNumberText;
    private TextView commitButton;
    private AsyncTask commitTask;

    public OpenCompanyCardView(Context context, CardActionCallback callback, CompanyCardBean cardBean) {
        this.context = context;
        this.callback = callback;
        this.cardBean = cardBean;
        rootView = LayoutInflater.from(OpenCompanyCardView.this.context).inflate(R.layout.view_open_company_card, null);
        cardNumberText = (MyNormalTextView) rootView.findViewById(R.id.view_open_company_card_tv_number);
        commitButton = (TextView) rootView.findViewById(R.id.activity_register_commit_tv);
        getCodeButton = (MyNormalTextView) rootView.findViewById(R.id.activity_register_getcode);

        StringBuffer buffer = new StringBuffer();
        buffer.append("描述：" + OpenCompanyCardView.this.cardBean.description).append("\n\n");

        // The time line is added only when the card has one.
        if (OpenCompanyCardView.this.cardBean.time != null)
            buffer.append("时间：" + OpenCompanyCardView.this.cardBean.time).append("\n\n");

        // isUsed 0 means unused; only then are the real click handlers attached.
        if (OpenCompanyCardView.this.cardBean.isUsed == 0) {
            buffer.append("状态：未使用").append("\n");
            commitButton.setOnClickListener(OpenCompanyCardView.this);
            getCodeButton.setOnClickListener(this);
        } else {
            buffer.append("状态：（已使用）").append("\n");
            commitButton.setBackgroundResource(R.drawable.btn_grey_selector);
            getCodeButton.setBackgroundResource(R.drawable.btn_grey_selector);
            getCodeButton.setOnClickListener(usedClickListener);
            commitButton.setOnClickListener(usedClickListener);
        }

        cardNumberText.setText(buffer.toString());

        emailEdit = (EditText) rootView.findViewById(R.id.activity_register_et_email);
        passwordEdit = (EditText) rootView.findViewById(R.id.activity_register_pwd_et);
        verifyEdit = (EditText) rootView.findViewById(R.id.activity_register_verify);
        passwordLayout = (RelativeLayout) rootView.findViewById(R.id.activity_register_pwd_layout);
        registerTipText = (MyNormalTextView) rootView.findViewById(R.id.activity_open_company_card_tv_register_tip);
        MyMaskImageView imageView = (MyMaskImageView) rootView.findViewById(R.id.activity_register_pic_email);
        imageView.setMaskedResource(R.drawable.ic_register_name, true);
        imageView = (MyMaskImageView) rootView.findViewById(R.id.activity_register_pic_verify);
        imageView.setMaskedResource(R.drawable.ic_verify_code, true);
        imageView = (MyMaskImageView) rootView.findViewById(R.id.activity_register_pic_pwd);
        imageView.setMaskedResource(R.drawable.ic_register_pwd, true);

        if ("3".equals(OpenCompanyCardView.this.cardBean.type)) {
            commitButton.setText("加入企业");
        } else {
            commitButton.setText("使用该卡");
        }

        passwordToggle = (ImageView) rootView.findViewById(R.id.activity_login_iv_control_pwd);
        // The toggle is wired for used cards too, so the password can still be shown or hidden.
        passwordToggle.setOnClickListener(OpenCompanyCardView.this);
        loadingDialog = new LoadingDialog(OpenCompanyCardView.this.context);
        apiClient = DataRepository.getInstance(OpenCompanyCardView.this.context);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context's
     * resources.
     */
    final void setGetCodeTextColor(int colorRes) {
        getCodeButton.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * Nothing attaches this layout here; the caller adds the returned view to its own hierarchy.
     */
    public final View getRootView() {
        return rootView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_iv_control_pwd:
                // HideReturnsTransformationMethod shows the text in the clear, and the icon then
                // offers to hide it again.
                if (!passwordVisible) {
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.drawable.ic_hide_pwd);
                } else {
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordToggle.setImageResource(R.drawable.ic_show_pwd);
                }
                passwordVisible = !passwordVisible;
                passwordEdit.postInvalidate();
                // Moves the cursor to the end of the text after the switch; empty text is left
                // alone.
                if (passwordEdit.getText().toString().length() > 0) {
                    CharSequence charSequence = passwordEdit.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = (Spannable) charSequence;
                        Selection.setSelection(spanText, charSequence.length());
                    }
                }
                break;
            case R.id.activity_register_getcode:
                // The untrimmed length must be 11, and the trimmed text is checked again below.
                // For example, " 1234567890" passes this check but trims to 10 characters and gets
                // the second toast.
                if (emailEdit.getText().toString().length() != 11) {
                    AppUtils.showToast(context, "请输入正确的手机号码");
                } else {
                    // The keyboard is hidden before the request starts.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
                    // Reset before the timer starts, so each request counts down from 100. The
                    // first tick fires at once (delay 0) and shows 100.
                    countdownSeconds = 100;
                    if (emailEdit.getText().toString().trim().length() == 11) {
                        // The timer starts right after the request is handed to TaskExecutor, so
                        // the countdown runs while the request is pending.
                        TaskExecutor.execute(new FetchCodeRunnable(OpenCompanyCardView.this, emailEdit.getText().toString().trim()));
                        countdownTimer = new Timer();
                        countdownTimer.schedule(new CountdownTimerTask2(OpenCompanyCardView.this), 0, 1 * 1000);
                        // The button stays disabled until countdownHandler gets message -1 or 1.
                        getCodeButton.setEnabled(false);
                        setGetCodeTextColor(R.color.read_day_line);
                    } else {
                        AppUtils.showToast(context, "手机号码不正确!");
                    }
                }
                break;
            case R.id.activity_register_commit_tv:
                // The checks run in order, and only the first failure is shown as a toast.
                String pwd = passwordEdit.getText().toString();
                String userName = emailEdit.getText().toString();
                boolean isOk = true;
                if (userName.length() == 0) {
                    AppUtils.showToast(context, "手机号不能为空");
                    isOk = false;
                } else if (userName.length() != 11) {
                    AppUtils.showToast(context, "手机号码位数不正确");
                    isOk = false;
                } else if (passwordLayout.getVisibility() == View.VISIBLE && pwd.length() == 0) {
                    AppUtils.showToast(context, "密码不能为空");
                    isOk = false;
                } else if (passwordLayout.getVisibility() == View.VISIBLE && pwd.length() < 6) {
                    AppUtils.showToast(context, "密码至少6位数字和字母");
                    isOk = false;
                }
                if (isOk) {
                    // Any earlier commit task is cancelled so that only the newest one is tracked.
                    if (commitTask != null)
                        commitTask.cancel(true);
                    commitTask = null;
                    commitTask = new CommitRegisterTask(OpenCompanyCardView.this);
                    commitTask.execute();
                }
                break;
        }
    }
}
