/*
 * Shows the company culture menu page: a title, a photo wall and a grid of menu entries, all
 * filled from one HomeBean that CultureMenuFragment1LoadTask fetches through DataRepository.
 * initView wires the views and starts a forced load. The task binds that result and then chains an
 * unforced load, which closes the loading dialog and reports errors. PayInfo items passed to
 * notifyItemRemoved carry a url that picks either a FileActionCallback method on the host iset or
 * an ActivityNavigator screen. loadData cancels the previous task before starting a new one, and
 * onDestroyView cancels the last one.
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
import com.bratevel.common.bean.HomeBean;
import com.bratevel.common.bean.PayInfo;
import com.bratevel.common.company.view.CultureMenuLinearlayout;
import com.bratevel.common.company.view.CultureMenuPhotoWallView;
import com.bratevel.common.company.view.CultureMenuCallback;
import com.bratevel.common.company.view.ActionCallback;
import com.bratevel.common.file.FileUtils;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.callback.FileActionCallback;
import com.bratevel.common.util.ActivityNavigator;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.XListView;
import com.bratevel.xlistview.view.XListViewListener;

import java.io.File;

public class CultureMenuFragment1 extends BaseNewFragment implements View.OnClickListener,
        CultureMenuCallback,ActionCallback,XListViewListener {

    private CultureMenuLinearlayout menuLayout;
    private CultureMenuPhotoWallView photoWallView;
    /**
     * Read-mode setting recorded at the last reload decision; onHiddenChanged compares it with the
     * current setting to decide whether a forced reload is needed.
     */
    private boolean nightMode;

    LoadingDialog helper;
    private TextView titleView;
    /**
     * Passed with each bean to menuLayout.setData; notifyItemRemoved branches on these same
     * strings, and a url with no branch there is ignored.
     */
    private String[] menuUrls = new String[]{
            "module://cycle",
            "module://history",
            "module://action",
            "module://ann",
            "module://contacts",
            "module://identify",
            "module://questionnaire",
    };

    /**
     * Latest load task; only loadData and onDestroyView replace or cancel it.
     */
    private AsyncTask loadTask;

    /**
     * The flag becomes the task's forceRefresh. loadData(true) binds, then makes the task itself
     * call loadData(false). That second, single pass dismisses the dialog and handles errors.
     */
    void loadData(boolean showLoading) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        loadTask = new CultureMenuFragment1LoadTask(this, showLoading);
        loadTask.execute();
    }

    @Override
    public final void onChanged() {
        String title = getResources().getString(R.string.title_culture_pwall);
        // Sends the photo wall title string to the host's onDelete; nothing happens when iset is
        // null.
        if (this.iset != null) {
            ((FileActionCallback) this.iset).onDelete(title);
        }
    }

    /**
     * Badge counts are ignored on this page.
     */
    @Override
    public final void notifyCountChanged(int totalCount, int newCount) {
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
        } else if ("module://history".equals(url)) {
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onOpen(shareContent);
            }
        } else if ("module://filetranslate".equals(url)) {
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
        }else if("module://contacts".equals(url)){
            ActivityNavigator.openCompanyContact(act,payInfo.title);
        }else if("module://identify".equals(url)){
            ActivityNavigator.openLookNameCard(act,null);
        }else if("module://questionnaire".equals(url)){
            String shareContent = payInfo.title;
            if (this.iset != null) {
                ((FileActionCallback) this.iset).onPrint(shareContent);
            }
        }
    }

    protected final void bindData(HomeBean bean) {
        // A null bean leaves the current views unchanged, so whatever was shown before stays on
        // screen.
        if (bean != null) {
            String title = bean.title;
            titleView.setText(title);
            photoWallView.setData(bean);
            menuLayout.setData(bean, menuUrls);
        }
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
        titleView = (TextView) findView(R.id.common_second_topbar_tv_title);
        menuLayout = (CultureMenuLinearlayout) findView(R.id.company_culture_menu_linearlayout);
        menuLayout.setCallback(this);
        photoWallView = (CultureMenuPhotoWallView) findView(R.id.company_culture_menu_photo_linearlayout);
        photoWallView.setCallback(this);
        ((ImageView) findView(R.id.common_second_topbar_iv_back)).setVisibility(View.GONE);
        cacheManager = DataRepository.getInstance(act);
        nightMode = AppPrefs.isReadModel(act);
        helper = new LoadingDialog(act);
        loadData(true);
    }

    /**
     * Read by CultureMenuFragment1LoadTask on its background thread, so initView must set it
     * before the first load.
     */
    DataRepository cacheManager;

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
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so no result is bound
        // into views that are gone. The dialog is closed so it does not outlive the view.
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
            // Reload when the read mode changed or the cache file is missing or expired
            boolean read = AppPrefs.isReadModel(act);
            // A changed read mode forces a full reload. The new mode is then recorded, so the same
            // change does not trigger another reload on the next show.
            if(nightMode!=read){
                loadData(true);
                nightMode = read;
            }else {
                // The cache key is the endpoint string with the digit 1 appended by concatenation.
                // A missing file, or one that FileUtils.isExpired reports as expired, starts a
                // forced reload; otherwise nothing is loaded.
                final String cacheFileFullPath = AppUtils.getCacheFileFullPath("http://culture-api.example/v1/enterprise/culture/new2" + 1);
                File file = new File(cacheFileFullPath);
                boolean isExpired = (!file.exists()) || (FileUtils.isExpired(cacheFileFullPath));
                if(isExpired){
                    loadData(true);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
