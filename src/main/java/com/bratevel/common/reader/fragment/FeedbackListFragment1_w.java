/*
 * Shows the feedback list screen, titled from the "title" argument, with a right-hand add button
 * in the top bar. The click listener on that button is built with this fragment and the title, and
 * onFeedbackAction passes a title to the host callback. Every list load goes through loadFeedback,
 * which cancels the tracked LoadFeedbackTask before it starts a new one. The XListView gets a
 * FeedbackListRefreshListener, and initData posts a FeedbackRefreshRunnable 200 ms later. initData
 * uses listView, so it relies on initView having run first.
 */
package com.bratevel.common.reader.fragment;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.FeedbackAdapter;
import com.bratevel.common.reader.fragment.callback.TextCallback;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;

/**
 * 意见反馈列表
 */
public class FeedbackListFragment1_w extends BaseNewSwipeFragment {

    private View contentView;

    String pendingText;

    private String title;

    XListView listView;

    FeedbackAdapter adapter;

    /**
     * At most one load task is tracked here, and loadFeedback replaces it.
     */
    AsyncTask loadTask;

    DataRepository dataManager;

    // 交给宿主处理反馈入口事件
    static void onFeedbackAction(FeedbackListFragment1_w fragment, String title) {
        // This does nothing when no host callback is set. The callback is cast to
        // TextCallback, so a host of any other type throws ClassCastException.
        if (fragment.callback != null) {
            ((TextCallback) fragment.callback).onTextSubmitted(title);
        }
    }

    /**
     * Static and given the fragment, so helper classes can start a load. The loadMore flag and
     * lastId go unchanged into the new task, and the earlier task is cancelled so only the newest
     * one stays tracked.
     */
    static void loadFeedback(FeedbackListFragment1_w fragment, boolean loadMore, String lastId) {
        if (fragment.loadTask != null) {
            fragment.loadTask.cancel(true);
        }
        fragment.loadTask = null;
        fragment.loadTask = new LoadFeedbackTask(fragment, lastId, loadMore);
        fragment.loadTask.execute(new Void[0]);
    }

    @Override
    public final View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_feedback_list, null);
    }

    @Override
    public final void applyTopBar(String title) {
        // The base top bar is set up first, then the right icon is shown. Each call wires a new
        // click listener that holds the title passed to it.
        super.applyTopBar(title);
        ImageView iv = (ImageView) findView(R.id.common_second_topbar_iv_right);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.drawable.ic_add_pic);
        iv.setOnClickListener(new FeedbackItemClickListener(this, title));
    }

    @Override
    public final void initView() {
        contentView = findView(R.id.fr_feedback_layout);
        listView = (XListView) contentView.findViewById(R.id.fr_feedback_lv);
        listView.setXListViewListener(new FeedbackListRefreshListener(this));
        // The adapter is given this fragment as well as the activity.
        adapter = new FeedbackListAdapter(this, activity);
        listView.setAdapter(adapter);
        // Needs contentView and listView, which are assigned above.
        refreshTheme();
    }

    @Override
    public final void initData() {
        dataManager = DataRepository.getInstance(activity);
        // getArguments() is dereferenced directly, so the fragment must be created with arguments.
        // A missing "title" key yields null, which goes on to applyTopBar.
        title = getArguments().getString("title");
        applyTopBar(title);
        // The first load is deferred by 200 ms on the list view's message queue, after the view
        // setup above.
        listView.postDelayed(new FeedbackRefreshRunnable(this), 200);
    }

    @Override
    public final void refreshTheme() {
        // Read mode paints the container and the list black. Any other mode paints both light
        // grey.
        if (AppPrefs.isReadModel(activity)) {
            contentView.setBackgroundColor(activity.getResources().getColor(R.color.black));
            listView.setBackgroundColor(activity.getResources().getColor(R.color.black));
        } else {
            contentView.setBackgroundColor(
                    activity.getResources().getColor(R.color.grey_bg_light_color));
            listView.setBackgroundColor(activity.getResources().getColor(R.color.grey_bg_light_color));
        }
    }

}
