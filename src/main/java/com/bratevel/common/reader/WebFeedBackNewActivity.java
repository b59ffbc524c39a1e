/*
 * Collects feedback through a native form with a required content field and an optional contact
 * field. The activity is its own TextWatcher on the content field, turning the commit button's
 * background red when text is present and grey when it is empty, and its own click handler for
 * back and commit. Commit with non-empty content cancels any earlier submission, shows a loading
 * dialog and starts FeedBackSubmitTask with both strings. Leaving the screen cancels the task in
 * onDestroy.
 */
package com.bratevel.common.reader;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

public class WebFeedBackNewActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener {
    private EditText contentEdit;
    private EditText contactEdit;
    private MyNormalTextView commitButton;
    DataRepository dataManager = null;
    LoadingDialog loadingHelper;
    /**
     * Holds the submission in flight; cancelSubmitTask is always called before it is replaced, so
     * at most one runs.
     */
    private AsyncTask submitTask = null;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        View topbar = findViewById(R.id.topbar_bg);
        if (topbar != null) {
            topbar.setBackgroundColor(AppUtils.getThemeColor(this));
        }

        ImageView imageView =
                (ImageView) findViewById(R.id.common_second_topbar_iv_back);
        // Back clicks reach onClick through this activity, which is also the commit button's
        // listener.
        imageView.setOnClickListener(this);
        initTopBar("意见反馈");
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        if (AppPrefs.isReadModel(this)) {
            contentLayout.setBackgroundColor(getResources().getColor(
                    R.color.read_night_bg_black));
        } else {
            contentLayout.setBackgroundColor(getResources().getColor(
                    R.color.white));
        }
        contentEdit = (EditText) findViewById(R.id.et_content);
        // This watcher is registered only on the content field, so onTextChanged can read that
        // field directly.
        contentEdit.addTextChangedListener(this);
        contactEdit = (EditText) findViewById(R.id.et_contact);
        commitButton = (MyNormalTextView) findViewById(R.id.tv_commit);
        commitButton.setOnClickListener(this);
        loadingHelper = new LoadingDialog(this);
        dataManager = DataRepository.getInstance(this);
    }

    /**
     * cancel(true) may interrupt the task; clearing the field makes repeated calls harmless.
     */
    private void cancelSubmitTask() {
        if (submitTask != null) {
            submitTask.cancel(true);
        }
        submitTask = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending submission from outliving the screen.
        cancelSubmitTask();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        s.toString();
        String content = contentEdit.getText().toString();
        // Any character counts, spaces too: " " has length 1 and turns the button red.
        if (content.length() == 0) {
            commitButton.setBackgroundResource(R.drawable.btn_grey_selector);
        } else {
            commitButton.setBackgroundResource(R.drawable.btn_red_selector);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.common_second_topbar_iv_back:
                finish();
                break;
            case R.id.tv_commit:
                boolean validate = true;
                String content = contentEdit.getText().toString();

                // isEmpty rejects only "", so whitespace-only content such as "  " passes and is
                // submitted.
                if (TextUtils.isEmpty(content)) {
                    validate = false;
                    AppUtils.showToast(this, "请输入反馈意见");
                }
                if (validate) {
                    // A second tap during a submission cancels the first task before starting a
                    // new one.
                    cancelSubmitTask();
                    loadingHelper.show();
                    String contentStr = contentEdit.getText().toString();
                    // The contact text is not validated and may be empty.
                    String contactStr = contactEdit.getText().toString();
                    submitTask = new FeedBackSubmitTask(this, contentStr,
                            contactStr);
                    submitTask.execute();
                }
                break;
            default:
                break;
        }
    }
}
