/*
 * Provides a feedback form in which the user types feedback text and an optional contact, then
 * submits both in the background. initView binds the views and the theme, and initData creates the
 * loading dialog and the repository. A click on the commit button checks that the content is not
 * empty, cancels any earlier submission, shows the loading dialog and starts a SubmitFeedbackTask.
 * The task is kept in submitTask so that a new submit or the teardown of the view can cancel it.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * 意见反馈界面<br>
 */
public class FeedBackFragment1 extends BaseNewSwipeFragment implements TextWatcher,
        OnClickListener {
    private EditText contentEdit;
    private EditText contactEdit;
    private MyNormalTextView commitView;

    private View contentLayout;

    DataRepository dataManager = null;

    /**
     * Holds the one submission that is running, or null when none is. cancelSubmit clears it.
     */
    private AsyncTask submitTask = null;

    /**
     * Created in initData and shown before every submission, so clicks rely on initData having
     * run.
     */
    LoadingDialog loadingDialog;

    @Override
    public final View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_feed_back, null);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void initView() {
        applyTopBar("意见反馈");
        contentEdit = (EditText) findView(R.id.et_content);
        // Only the content field reports to this fragment's TextWatcher callbacks. The contact
        // field has no watcher.
        contentEdit.addTextChangedListener(this);
        contactEdit = (EditText) findView(R.id.et_contact);
        commitView = (MyNormalTextView) findView(R.id.tv_commit);
        // The commit button takes the theme colour once here. refreshTheme repaints only
        // contentLayout, not this button.
        commitView.setBackgroundColor(AppUtils.getThemeColor(activity));
        commitView.setOnClickListener(this);
        contentLayout = findView(R.id.content_layout);
        // Must come after contentLayout is found on the line above, because applyThemeBackground
        // paints that view.
        applyThemeBackground();
    }

    @Override
    public final void initData() {
        loadingDialog = new LoadingDialog(getContext());
        dataManager = DataRepository.getInstance(getContext());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        s.toString();
    }

    private void applyThemeBackground() {
        // Read mode gives the night black background and any other mode gives white. The same
        // choice runs at start and on every theme refresh.
        if (AppPrefs.isReadModel(getContext())) {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
        } else {
            contentLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public final void refreshTheme() {
        applyThemeBackground();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit: {
                boolean canSubmit = true;
                // 1 判断是否输入文字内容
                if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    // TextUtils.isEmpty checks only for zero length, so input made only of spaces
                    // still passes this check.
                    canSubmit = false;
                    AppUtils.showToast(getContext(), "请输入反馈意见");
                }

                if (canSubmit) {
                    // Cancels any earlier task before starting a new one, so a quick second tap
                    // leaves only the newest submission tracked.
                    cancelSubmit();
                    loadingDialog.show();
                    String content = contentEdit.getText().toString();
                    // The contact is not checked and may be an empty string.
                    String contact = contactEdit.getText().toString();
                    submitTask = new SubmitFeedbackTask(this, content, contact);
                    submitTask.execute(new Void[0]);
                }

            }
                break;
        }
    }

    private void cancelSubmit() {
        if (submitTask != null) {
            // cancel(true) also asks for the worker thread to be interrupted. The field is cleared
            // in any case, so later calls do nothing.
            submitTask.cancel(true);
        }
        submitTask = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so that a submission still in progress is cancelled along with the
        // view.
        cancelSubmit();
    }

}
