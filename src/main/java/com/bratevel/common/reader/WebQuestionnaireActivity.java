/*
 * Shows a questionnaire page whose URL and title come from the "url" and "name" extras. If
 * "isLogin" is true and no account id is stored, it first opens a login screen for result with
 * request code 12, and it loads the page only on RESULT_OK, closing otherwise. loadPage appends
 * "&accountId=" and the stored id to the URL and parses the "id" query value into questionnaireId,
 * which startProgressTracker passes to ProgressTracker. finish stops the tracker, plays a
 * slide-down animation when the close went through closeActivity, and opens the company main
 * screen if the account changed during the visit and a company id is stored.
 */
package com.bratevel.common.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bratevel.common.account.ProgressTracker;
import com.bratevel.common.popup.CommonDialog;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.StatusBarUtils;
import com.bratevel.mobileforzhydnew.reader.R;

public class WebQuestionnaireActivity extends BaseSecondActivity {
    private WebView webView;
    ProgressBar progressBar;
    Activity activity;
    ProgressTracker progressTracker;
    CommonDialog passwordDialog;

    private String url = null;
    private String title = null;

    private boolean isLogin = false;
    private boolean accountChanged = false;

    /**
     * Appended straight after the URL with a leading "&", so it becomes a query parameter only
     * when the URL already contains "?".
     */
    private String accountParam = "";

    private void loadPage() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new QuestionnaireViewClient(this));
        webView.setWebChromeClient(new QuestionnaireChromeClient(this));
        webView.loadUrl(url + accountParam);
        // Set after the load is started; startProgressTracker reads it, so the tracker gets null
        // if it starts before loadPage has run.
        questionnaireId = extractId(url);
    }

    String questionnaireId = null;

    /**
     * Each call replaces passwordDialog with a new QuestionnaireDialog showing the message and a
     * confirm button.
     */
    static void showMessageDialog(WebQuestionnaireActivity activity, String message) {
        activity.passwordDialog = new QuestionnaireDialog(activity, activity);
        activity.passwordDialog.showTip(message, "确定", true);
    }

    // Returns the value of the "id" query parameter, or null if there is none
    private static String extractId(String url) {
        try {
            String[] arr = url.split("\\?");
            // Only the text between the first and second "?" is searched, so "h/q?a=1&id=42" gives
            // the part "a=1&id=42".
            if (arr != null && arr.length > 1) {
                String[] arr2 = arr[1].split("\\&");
                for (int i = 0; i < arr2.length; i++) {
                    int start = arr2[i].indexOf("id=");
                    // The match must start the parameter: "id=42" gives "42", while "qid=5" has
                    // "id=" at index 1 and is skipped. The first match wins.
                    if (start == 0) {
                        return arr2[i].substring(start + 3);
                    }
                }
            }
        } catch (Exception e) {
            // A null url throws on split and lands here, so the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    static void startProgressTracker(WebQuestionnaireActivity activity) {
        // Built from the application context, so the tracker does not hold on to this activity.
        activity.progressTracker = new ProgressTracker(activity.getApplicationContext(), activity.questionnaireId);
        activity.progressTracker.start(new QuestionnaireTrackListener(activity));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 12 is the request code used for the login screen in onCreate.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                // Marks that an account was set during this visit, so finish opens the company
                // main screen.
                accountChanged = true;
                accountParam = "&accountId=" + AppPrefs.getAccountId(getApplicationContext());
                loadPage();
            } else {
                closeActivity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("name");
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        setContentView(R.layout.activity_browse_main);
        StatusBarUtils.setStatusBarColor2(this, AppUtils.getThemeColor(this));
        progressBar = (ProgressBar) findViewById(R.id.at_browse_pbar);
        webView = (WebView) findViewById(R.id.at_browse_webview);
        title = TextUtils.isEmpty(title) ? "" : title;
        initTopBar(title);

        // Login is forced only when both conditions hold; with "isLogin" false the page loads even
        // without an account.
        if (TextUtils.isEmpty(AppPrefs.getAccountId(getApplicationContext())) && isLogin) {
            Intent intent = new Intent(this, SecondNewFragmentActivity.class);
            intent.putExtra("tag", 12);
            startActivityForResult(intent, 12);
            overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
        } else {
            // Appended whatever id is stored, including an empty one, when login is not required.
            accountParam = "&accountId=" + AppPrefs.getAccountId(getApplicationContext());
            loadPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Set only by closeActivity, so closes that do not go through it skip the slide-down animation
     * in finish.
     */
    private boolean closeWithAnim = false;

    final void closeActivity() {
        closeWithAnim = true;
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // The back key goes back in web history first, and closes with the animation only when
            // there is no earlier page.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                closeActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // The animation override and the navigation run after super.finish, and the tracker is
        // stopped and cleared on every finish.
        super.finish();
        if (closeWithAnim) {
            overridePendingTransition(R.anim.fade_no, R.anim.bottom_out_anim);
        }
        if (accountChanged && AppPrefs.getCompanyEId(this) != null) {
            ActivityNavigator.openCompanyMain(this, false);
        }

        if (progressTracker != null) {
            progressTracker.stop();
        }
        progressTracker = null;
    }


}
