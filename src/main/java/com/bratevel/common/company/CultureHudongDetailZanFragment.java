/*
 * Lists the likes on targetId in a MyLoadMoreListView through ZanAdapter, with pages fetched by
 * ZanLoadTask held in a single cancellable loadTask. initView wires the empty view's click, the
 * adapter and the load-more callback, and initData then loads the first page. As a
 * BannerIndexListener, it ignores index changes and shows a fixed success toast on any state
 * change.
 */
package com.bratevel.common.company;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.company.view.DragTopScrollView;
import com.bratevel.common.company.view.MyLoadMoreListView;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.view.BannerIndexListener;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.mobileforzhydnew.reader.R;

public class CultureHudongDetailZanFragment extends BaseNewFragment implements
        BannerIndexListener {

    String nextCursor;
    ZanAdapter adapter;
    DataRepository dbHelper;
    private AsyncTask loadTask;

    /**
     * Public and set by the host. This fragment never calls it.
     */
    public CountRefreshListener listener;

    private MyNormalTextView emptyView;

    MyLoadMoreListView listView;

    String targetId;
    boolean isAtTop = false;
    DragTopScrollView scrollView;

    /**
     * Any running load is cancelled first, so only one ZanLoadTask is held.
     */
    public final void loadPage(int direction) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        loadTask = new ZanLoadTask(this, direction);
        loadTask.execute(new Void[0]);

    }

    public final void setScrollView(DragTopScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public final void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public final boolean isAtTop() {
        return isAtTop;
    }

    public final void reload() {
        loadPage(0);
    }

    @Override
    public void initView() {

        emptyView = (MyNormalTextView) findView(R.id.act_comment_nodata_tv);

        // A ZanRefreshClickListener bound to this fragment handles clicks on the empty view.
        emptyView.setOnClickListener(new ZanRefreshClickListener(this));

        listView = (MyLoadMoreListView) findView(R.id.fg_xlistview);

        TextView header = new TextView(act);
        header.setText("\n\n\n");
        header.setTextSize(19);
        adapter = new ZanAdapter(this, act);
        listView.setAdapter(adapter);
        // Reaching the end of the list goes to a ZanInputCallback bound to this fragment.
        listView.setLoadMoreListener(new ZanInputCallback(this));
    }

    @Override
    public void initData() {
        // dbHelper is ready before the first-page load starts.
        dbHelper = DataRepository.getInstance(getActivity());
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

    @Override
    public final void onBannerIndexChanged(int index) {
    }

    @Override
    public final void onBannerStateChanged(int state) {
        // Every state value shows the same toast, whatever its number.
        AppUtils.showToast(getActivity(), "删除成功");
    }
}
