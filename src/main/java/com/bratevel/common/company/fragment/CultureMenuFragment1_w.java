/*
 * Culture menu page variant with a fixed title bar. The photo wall and menu grid sit in the header
 * of a pull-to-refresh XListView backed by BossListAdapter. Data comes from
 * CultureMenuFragment1WLoadTask through DataRepository: initView starts a forced load, and every
 * resume, show and pull-to-refresh starts an unforced one. loadData cancels the previous task, so
 * only the last call's task is left to finish. PayInfo urls route to FileActionCallback methods on
 * the host, ActivityNavigator screens or onChanged. Badge counts go to a CircleCountTextView
 * supplied from outside.
 */
package com.bratevel.common.company.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.adapter.BossListAdapter;
import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.bean.PayInfo;
import com.bratevel.common.company.view.CultureMenuLinearlayout;
import com.bratevel.common.company.view.CultureMenuPhotoWallView;
import com.bratevel.common.company.view.CultureMenuCallback;
import com.bratevel.common.company.view.ActionCallback;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.callback.FileActionCallback;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

public class CultureMenuFragment1_w extends BaseNewFragment implements View.OnClickListener,
        CultureMenuCallback,ActionCallback,XListViewListener {

    private CultureMenuLinearlayout menuLayout;
    private CultureMenuPhotoWallView photoWallView;
    private boolean nightMode;
    /**
     * Set from outside by setCountView; until it is set, notifyCountChanged drops the counts.
     */
    private CircleCountTextView countView;
    LoadingDialog helper;
    private TextView titleView;
    DataRepository cacheManager;
    /**
     * Package-private so CultureMenuFragment1WLoadTask can call stopRefresh on it when a load
     * completes.
     */
    XListView listView;
    private String[] menuUrls = new String[]{
            "module://cycle",
            "module://innermag",
            "module://filetranslate",
            "module://feedback",
            "module://ann",
            "module://action",

            "module://history",
            "module://questionnaire",
            "module://vote",
            "module://contacts",
            "module://innernews",
            "module://photo",
    };

    private AsyncTask loadTask;

    /**
     * The flag becomes the task's forceRefresh and is true only when initView calls this. All
     * later loads take the single pass that dismisses the dialog and reports errors.
     */
    void loadData(boolean showLoading) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        loadTask = new CultureMenuFragment1WLoadTask(this, showLoading);
        loadTask.execute();
    }

    @Override
    public final void onChanged() {
        String title = getResources().getString(R.string.title_culture_pwall);
        if (this.iset != null) {
            ((FileActionCallback) this.iset).onDelete(title);
        }
    }

    @Override
    public final void notifyCountChanged(int totalCount, int newCount) {
        // Forwards both counts unchanged, but only once a badge view has been set.
        if(countView!=null){
            countView.setBadgeCount(totalCount,newCount);
        }
    }

    @Override
    public final void notifyItemRemoved(PayInfo payInfo) {
        final String url = payInfo.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if ("module://cycle".equals(url)) {
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onRename(shareContent);
            }
        } else if ("module://innermag".equals(url)) {
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onShare(shareContent);
            }
        } else if ("module://filetranslate".equals(url)) {
        } else if ("module://feedback".equals(url)) {
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onTag(shareContent);
            }
        } else if ("module://action".equals(url)) {
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onCopy(shareContent);
            }
        } else if("module://ann".equals(url)){
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onMove(shareContent);
            }
        }else if ("module://history".equals(url)) {
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onOpen(shareContent);
            }
        } else if("module://questionnaire".equals(url)){
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onPrint(shareContent);
            }
        } else if("module://vote".equals(url)){
        } else if("module://innernews".equals(url)){
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onExport(shareContent);
            }
        }else if("module://contacts".equals(url)){
            ActivityNavigator.openCompanyContact(act,payInfo.title);
        }else if("module://identify".equals(url)){
            ActivityNavigator.openLookNameCard(act,null);
        }else if("module://photo".equals(url)){
            onChanged();
        }
    }

    protected final void bindData(HomeBean bean) {
        // A null bean changes nothing. Otherwise the title goes to the top bar and the rest of the
        // bean goes to the header views.
        if (bean != null) {
            String title = bean.title;
            titleView.setText(title);
            photoWallView.setData(bean);
            menuLayout.setData(bean, menuUrls);
        }
    }

    /**
     * Passing null turns badge updates off again.
     */
    public final void setCountView(CircleCountTextView countView) {
        this.countView = countView;
    }


    @Override
    public void onRefresh(XListView largeListView) {
        loadData(false);
    }

    @Override
    public void onLoadMore(XListView listView) {

    }

    @Override
    public void changeNight() {
        View mContentView = findView(R.id.content_layout);
        if (mContentView != null) {
            if (AppPrefs.isReadModel(getActivity())){
                mContentView.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
            }else{
                mContentView.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
        // menuLayout is used without a null check, so initView must have run first.
        menuLayout.applyNightMode();
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.culture_fragment_main_menu, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTopbarTitle("");
        listView = (XListView) findView(R.id.cultrue_lv);
        // Pull-to-refresh goes through a separate listener object rather than this fragment's own
        // onRefresh.
        listView.setXListViewListener(new CultureMenuFragment1WRefreshListener(this));
        View v = LayoutInflater.from(act).inflate(R.layout.view_culture_layout,null);
        listView.addHeaderView(v);
        listView.setAdapter(new BossListAdapter(act));
        titleView = (TextView) findView(R.id.common_second_topbar_tv_title);
        menuLayout = (CultureMenuLinearlayout) v.findViewById(R.id.company_culture_menu_linearlayout);
        menuLayout.setCallback(this);
        photoWallView = (CultureMenuPhotoWallView) v.findViewById(R.id.company_culture_menu_photo_linearlayout);
        photoWallView.setCallback(this);
        ((ImageView) findView(R.id.common_second_topbar_iv_back)).setVisibility(View.GONE);
        cacheManager = DataRepository.getInstance(act);
        nightMode = AppPrefs.isReadModel(act);
        helper = new LoadingDialog(act);
        loadData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled task gets onCancelled instead of onPostExecute, so stopRefresh and bindData
        // never touch destroyed views. The dialog is closed together with the view.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (helper != null) {
            helper.dismiss();
        }
        LogUtil.error("mg", "onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Every time the page is shown again it reloads unforced, with no read-mode or
            // cache-expiry check.
            loadData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts an unforced load and cancels whatever task loadData started last.
        loadData(false);
    }
}
