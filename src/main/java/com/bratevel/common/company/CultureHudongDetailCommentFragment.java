/*
 * Lists the comments on targetId in a MyLoadMoreListView through HudongCommentAdapter2, with pages
 * fetched by CommentLoadTask. It keeps two task slots, loadTask for paging and commentTask for
 * deleting, and each is cancelled before it is replaced. A row's reply action either confirms a
 * delete of the user's own comment or opens the send-comment screen, and a link click opens a
 * hudong list. The host supplies targetId, the count listener and the scroll view through setters.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.company.view.DragTopScrollView;
import com.bratevel.common.company.view.LinkActionListener;
import com.bratevel.common.company.view.MyLoadMoreListView;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

public class CultureHudongDetailCommentFragment extends BaseNewFragment
        implements LinkActionListener {

    /**
     * Package-visible so the tasks and adapter can reach it. Nothing in this fragment writes it.
     */
    String nextCursor;
    HudongCommentAdapter2 adapter;
    DataRepository dbHelper;
    String targetId;
    AsyncTask commentTask;
    CountRefreshListener listener;
    boolean atTop = false;
    DragTopScrollView scrollView;
    private AsyncTask loadTask;

    /**
     * Reset to 1 in initView.
     */
    int page;
    private MyNormalTextView emptyView;
    LoadingDialog loadingDialog;

    MyLoadMoreListView listView;

    /**
     * Any running delete is cancelled, the loading dialog is shown and a CommentDeleteTask runs
     * for commentId. loadingDialog exists only after initView.
     */
    static void deleteComment(CultureHudongDetailCommentFragment fragment, String commentId) {
        if (fragment.commentTask != null) {
            fragment.commentTask.cancel(true);
        }
        fragment.commentTask = null;
        fragment.loadingDialog.show();
        fragment.commentTask = new CommentDeleteTask(fragment, commentId);
        fragment.commentTask.execute(new Void[0]);
    }

    /**
     * direction 0 comes from reload and initData. The load-more callback supplies the other
     * direction.
     */
    public final void loadPage(int direction) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        loadTask = new CommentLoadTask(this, direction);
        loadTask.execute(new Void[0]);

    }

    public final void setListener(CountRefreshListener listener) {
        this.listener = listener;
    }

    public final void setScrollView(DragTopScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @Override
    public final void onLinkClick(String url, String targetString) {
        ActivityNavigator.openHudongList(act, targetString, 1, url);
    }

    @Override
    public final void onReply(String userId, String commentId, String hostId) {
        // A user with no real name on file gets a toast and the name-card screen instead of any
        // reply or delete.
        String currentUserId = AppPrefs.getRealname(act);
        if (TextUtils.isEmpty(currentUserId)) {
            AppUtils.showToastByResId(act, R.string.tip_add_company_card_info);
            ActivityNavigator.openLookNameCard(act, null);
            return;
        }
        // A comment whose userId equals the account id gets a delete confirmation. Any other
        // comment, including one with a null userId, opens the reply screen with the hint text
        // followed by hostId.
        if (userId != null && userId.equals(AppPrefs.getAccountId(act))) {
            DeleteConfirmDialog dialog = new DeleteConfirmDialog(this, act,
                    commentId);
            dialog.showCommit(
                    getResources().getString(R.string.tip_delete_comment),
                    "确定",
                    "取消",
                    true);
        } else {
            ActivityNavigator.openSendComment(act, targetId,
                    3, 1, commentId,
                    getResources().getString(R.string.reply_hinit) + hostId);
        }
    }

    public final boolean isAtTop() {
        return atTop;
    }

    public final void reload() {
        loadPage(0);
    }

    @Override
    public void initView() {
        page = 1;

        emptyView = (MyNormalTextView) findView(R.id.act_comment_nodata_tv);

        emptyView.setOnClickListener(new CommentRefreshClickListener(this));

        listView = (MyLoadMoreListView) findView(R.id.fg_xlistview);

        TextView header = new TextView(act);
        header.setText("\n\n\n");
        header.setTextSize(19);
        // Both the dialog and the adapter need act, which is available by initView.
        loadingDialog = new LoadingDialog(act);
        adapter = new HudongCommentAdapter2(this, act);
        listView.setAdapter(adapter);
        // Scrolling to the end is handled by a CommentInputCallback bound to this fragment.
        listView.setLoadMoreListener(new CommentInputCallback(this));
    }

    @Override
    public void initData() {
        // 分页加载评论
        dbHelper = DataRepository.getInstance(getActivity());
        // dbHelper is set before the first load starts.
        loadPage(0);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_hudong_detail_comment, null);
    }

    @Override
    public void changeNight() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
