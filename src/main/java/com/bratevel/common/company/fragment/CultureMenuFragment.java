/*
 * Shows a culture menu screen made of a title, a photo wall and a row of menu entries, all bound
 * from a MenuData in bindMenu. Data loads through an AsyncTask started by loadData, which cancels
 * any earlier load; pull-to-refresh and the package-level reloadData load with isFirst false. When
 * the fragment becomes visible again it reloads with isFirst true if the theme changed or the user
 * is logged in. Menu clicks are dispatched by module string to ReaderCallback methods on iset, to
 * CompanyContactActivity or to EmailRecoveryHelper.
 */
package com.bratevel.common.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratevel.common.bean.CultureEntry;
import com.bratevel.common.bean.MenuData;
import com.bratevel.common.company.view.CultureMenuLinearlayout;
import com.bratevel.common.company.view.CultureMenuPhotoWallView;
import com.bratevel.common.company.view.CultureMenuListener;
import com.bratevel.common.company.view.PhotoWallListener;
import com.bratevel.common.log.Logger;
import com.bratevel.common.account.AccountManager;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.EmailRecoveryHelper;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.reader.CompanyContactActivity;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.callback.ReaderCallback;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.OnRefreshListener;
import com.bratevel.xlistview.view.XListView;

public class CultureMenuFragment extends BaseNewFragment implements View.OnClickListener, CultureMenuListener, PhotoWallListener, OnRefreshListener {

    /**
     * A fixed set of module strings given to the menu row together with each MenuData.
     */
    private String[] menuModules;
    private View rootView;
    private TextView titleView;
    private CultureMenuLinearlayout linearLayout;
    private CultureMenuPhotoWallView photoWall;
    AccountManager dataManager;
    DataLoader loader;
    private boolean nightMode;
    private AsyncTask loadTask;
    private MenuData menuData;

    public CultureMenuFragment() {
        // Set in the constructor, so every instance shares the same seven modules in this order.
        this.menuModules = new String[]{"module://cycle", "module://history", "module://action", "module://ann", "module://contacts",
                "module://identify", "module://questionnaire"};
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.culture_fragment_main_menu, null);
        setTopbarTitle("", rootView);
        titleView = (TextView) rootView.findViewById(R.id.common_second_topbar_tv_title);
        linearLayout = (CultureMenuLinearlayout) rootView.findViewById(R.id.company_culture_menu_linearlayout);
        linearLayout.setListener(this);
        photoWall = (CultureMenuPhotoWallView) rootView.findViewById(R.id.company_culture_menu_photo_linearlayout);
        photoWall.setListener(this);
        ImageView backSearch = (ImageView) rootView.findViewById(R.id.common_second_topbar_iv_back);
        // The back arrow is always hidden on this screen.
        backSearch.setVisibility(View.GONE);
        dataManager = AccountManager.getInstance(act);
        // Theme at creation, compared in onHiddenChanged to detect a switch.
        nightMode = ThemeUtil.isNightMode(act);
        loader = new DataLoader(act);
        // Each new view starts a load with isFirst true.
        loadData(true);
        return rootView;
    }


    @Override
    public void changeNight() {
        // findViewById gives null when the layout lacks this id, so the background changes only
        // when the view is found.
        View v = rootView.findViewById(R.id.content_layout);
        if (v != null) {
            if (ThemeUtil.isNightMode(getActivity())) {
                v.setBackgroundColor(getResources().getColor(R.color.read_night_bg_black));
            } else {
                v.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        Logger.log("mg", "onDestroyView");
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            boolean night = ThemeUtil.isNightMode(act);
            // On becoming visible, a theme change reloads and then stores the new mode; with the
            // same theme it reloads only for a logged-in user, and otherwise does nothing.
            if (nightMode != night) {
                loadData(true);
                nightMode = night;
            } else {
                if (AccountManager.isLoggedIn()) {
                    loadData(true);
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancels the running load with interruption allowed, then creates and starts a new
     * CultureMenuLoadTask carrying isFirst.
     */
    private void loadData(boolean isFirst) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        loadTask = new CultureMenuLoadTask(this, isFirst);
        loadTask.execute();
    }

    // Entry point used by the load task of this package.
    static void reloadData(CultureMenuFragment fragment) {
        fragment.loadData(false);
    }


    @Override
    public final void onMenuItemClick(CultureEntry entry) {
        String module = entry.module;
        if (!TextUtils.isEmpty(module)) {
            if ("module://cycle".equals(module)) {
                String title = entry.title;
                if (iset != null) {
                    ((ReaderCallback) iset).openCycle(title);
                }
            } else if ("module://history".equals(module)) {
                String title = entry.title;
                if (iset != null) {
                    ((ReaderCallback) iset).openHistory(title);
                }
                return;
            } else if ("module://filetranslate".equals(module)) {
                return;
            } else if ("module://action".equals(module)) {
                String title = entry.title;
                if (iset != null) {
                    ((ReaderCallback) iset).openAction(title);
                }
            } else if ("module://ann".equals(module)) {
                String title = entry.title;
                if (iset != null) {
                    ((ReaderCallback) iset).openAnnouncement(title);
                }
            } else if ("module://contacts".equals(module)) {
                String title = entry.title;
                // The title goes to the contacts screen as the "title" extra; the transition call
                // that follows casts act to Activity, so act must be one.
                Intent intent = new Intent(act, CompanyContactActivity.class);
                intent.putExtra("title", title);
                act.startActivity(intent);
                ((Activity) act).overridePendingTransition(R.anim.bottom_in_anim, R.anim.fade_no);
            } else if ("module://identify".equals(module)) {
                // Identify is opened with a null argument instead of the entry title.
                EmailRecoveryHelper.openIdentify(act, (String) null);
            } else if ("module://questionnaire".equals(module)) {
                String title = entry.title;
                if (iset != null) {
                    ((ReaderCallback) iset).openQuestionnaire(title);
                }
            }
        }
    }


    /**
     * A null MenuData is ignored. Otherwise it is stored, the title is set, and the photo wall is
     * bound before the menu row, which also receives menuModules.
     */
    protected final void bindMenu(MenuData menuData) {
        if (menuData != null) {
            this.menuData = menuData;
            String title = menuData.title;
            titleView.setText(title);
            photoWall.bindData(menuData);
            linearLayout.bindData(menuData, menuModules);
        }

    }


    /**
     * Pull-to-refresh reloads with isFirst false.
     */
    @Override
    public final void onRefresh(XListView le) {
        loadData(false);
    }

    /**
     * No paging: load-more does nothing.
     */
    @Override
    public final void onLoadMore(XListView listView) {
    }


    @Override
    public final void onPhotoWallClick() {
        String title = getResources().getString(R.string.title_culture_pwall);
        if (iset != null) {
            ((ReaderCallback) iset).openPhotoWall(title);
        }
    }
}
