/*
 * Builds the company-card panel for a user who is already logged in. It shows the card
 * description, the used state and the saved account name, and labels the button by card type. For
 * an unused card the button starts a LoggedInCommitTask; a used card gets a grey button that only
 * shows a toast. getRootView hands the inflated layout to the caller, which adds it to its own
 * hierarchy.
 */
package com.bratevel.common.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.CompanyCardBean;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;

/**
 * Not a View itself; it implements OnClickListener so it can act as the commit button's handler.
 */
public final class LoggedInCompanyCardView implements View.OnClickListener {

    CardActionCallback callback;
    CompanyCardBean cardBean;
    LoadingDialog loadingDialog;
    Context context;
    DataRepository apiClient;
    private View.OnClickListener usedClickListener = new LoggedInCardUsedListener(
            LoggedInCompanyCardView.this);
    private View rootView;
    private MyNormalTextView phoneText;
    private TextView commitButton;
    private AsyncTask commitTask;
    private MyNormalTextView cardNumberText;

    public LoggedInCompanyCardView(Context context, CardActionCallback callback,
                                   CompanyCardBean cardBean) {
        this.context = context;
        this.callback = callback;
        this.cardBean = cardBean;
        rootView = LayoutInflater.from(LoggedInCompanyCardView.this.context).inflate(
                R.layout.view_open_company_card_logined, null);
        commitButton = (TextView) rootView.findViewById(R.id.activity_register_commit_tv);

        // Type "3" labels the button as joining a company. Any other type, including null, reads
        // as using this card, because the constant is the receiver of equals.
        if ("3".equals(LoggedInCompanyCardView.this.cardBean.type)) {
            commitButton.setText("加入企业");
        } else {
            commitButton.setText("使用该卡");
        }

        cardNumberText = (MyNormalTextView) rootView.findViewById(R.id.view_open_company_card_tv_number);
        phoneText = (MyNormalTextView) rootView.findViewById(R.id.view_open_company_card_tv_phone);

        StringBuffer buffer = new StringBuffer();
        buffer.append("描述：" + LoggedInCompanyCardView.this.cardBean.description).append("\n\n");
        // Only unused cards (isUsed 0) get the real commit handler. Used ones get a grey button
        // that only shows a toast.
        if (LoggedInCompanyCardView.this.cardBean.isUsed == 0) {
            buffer.append("状态：未使用").append("\n");
            commitButton.setOnClickListener(LoggedInCompanyCardView.this);
        } else {
            buffer.append("状态：（已使用）").append("\n");
            commitButton.setBackgroundResource(R.drawable.btn_grey_selector);
            commitButton.setOnClickListener(usedClickListener);
        }
        cardNumberText.setText(buffer.toString());
        // The account name comes from stored preferences, not from the card.
        phoneText.setText("用户账号：" + AppPrefs.getUserName(LoggedInCompanyCardView.this.context));

        loadingDialog = new LoadingDialog(LoggedInCompanyCardView.this.context);
        apiClient = DataRepository.getInstance(LoggedInCompanyCardView.this.context);
    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * Any earlier commit task is cancelled before a fresh one starts, so only the task from the
     * latest click is tracked.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_register_commit_tv:
                if (commitTask != null)
                    commitTask.cancel(true);
                commitTask = null;
                commitTask = new LoggedInCommitTask(LoggedInCompanyCardView.this);
                commitTask.execute();
                break;
        }
    }
}
