/*
 * Shows a company culture page with a header of up to two top shortcut entries and a list of data
 * rows, filled from a CultureHeader through bindData. Loading runs through an AsyncTask created in
 * loadData, which first cancels any earlier load, while a separate task slot is driven by the
 * static runActionTask that other classes of the package call. Pull-to-refresh, becoming visible
 * again and resuming with ReaderState.needRefresh set all lead back to loading or to a list
 * auto-refresh. Clicks on top entries, list rows and menu actions go either to ReaderCallback
 * methods on iset, only when iset is set, or to EmailRecoveryHelper.
 */
package com.bratevel.common.company.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.lib.image.loader.ImageLoader;
import com.bratevel.common.bean.CultureEntry;
import com.bratevel.common.bean.CultureHeader;
import com.bratevel.common.bean.CultureData;
import com.bratevel.common.bean.CultureItem;
import com.bratevel.common.company.view.CultureListListener;
import com.bratevel.common.log.Logger;
import com.bratevel.common.account.AccountManager;
import com.bratevel.common.util.DataLoader;
import com.bratevel.common.util.EmailRecoveryHelper;
import com.bratevel.common.util.ReaderState;
import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.callback.ReaderCallback;
import com.bratevel.common.view.MyNormalTextView;
import com.bratevel.common.view.XListViewAddBanner;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.xlistview.view.OnRefreshListener;
import com.bratevel.xlistview.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class CultureListFragment extends BaseNewFragment implements View.OnClickListener, CultureListListener, OnRefreshListener {

    LayoutInflater inflater;
    XListViewAddBanner listView;
    private TextView titleView;
    private ImageView rightIcon;

    private RelativeLayout friendLayout;
    private MyNormalTextView friendText;
    private ImageView friendIcon;

    private RelativeLayout developLayout;
    private MyNormalTextView developText;
    private ImageView developIcon;

    private View rootView;
    private CultureListAdapter adapter;
    AccountManager dataManager;
    DataLoader loader;
    private boolean nightMode;
    /**
     * The single current load; loadData cancels it before replacing it, so only the newest load is
     * kept.
     */
    private AsyncTask loadTask;
    /**
     * Package-visible so the static runActionTask can cancel and replace it.
     */
    AsyncTask searchTask;
    /**
     * Top entries from the last bound header; openItem reads index 0 for the friend slot and index
     * 1 for the develop slot, and it stays null until bindData sees a non-empty top list.
     */
    private List items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.culture_fragment_company_culture, null);
        setTopbarTitle("", rootView);
        titleView = (TextView) rootView.findViewById(R.id.common_second_topbar_tv_title);

        final ImageView backSearch = (ImageView) rootView.findViewById(R.id.common_second_topbar_iv_back);
        friendLayout = (RelativeLayout) rootView.findViewById(R.id.company_culture_top_friend_layout);
        friendIcon = (ImageView) rootView.findViewById(R.id.company_culture_friend_iv);
        friendText = (MyNormalTextView) rootView.findViewById(R.id.company_culture_friend_tv);

        developLayout = (RelativeLayout) rootView.findViewById(R.id.company_culture_top_develope_layout);
        developIcon = (ImageView) rootView.findViewById(R.id.company_culture_develope_iv);
        developText = (MyNormalTextView) rootView.findViewById(R.id.company_culture_develope_tv);

        // The loader must exist before runActionTask is called, because that method resets it.
        loader = new DataLoader(act);
        dataManager = AccountManager.getInstance(act);
        listView = (XListViewAddBanner) rootView.findViewById(R.id.fg_xlistview);
        listView.setRefreshListener(this);
        adapter = new CultureListAdapter(this);
        listView.setAdapter(adapter);
        // Pull-up loading is off; onLoadMore only marks loading as finished.
        listView.setPullLoadEnable(false);
        // Theme at creation, kept so onHiddenChanged can detect a switch made while the fragment
        // was hidden.
        nightMode = ThemeUtil.isNightMode(act);
        rightIcon = (ImageView) rootView.findViewById(R.id.common_second_topbar_iv_right);

        // Only the back icon depends on target; the right icon is hidden in both branches.
        if (target == 2) {
            backSearch.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
        } else {
            backSearch.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);
        }
        // Every new view starts a load with isFirst true.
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
            case R.id.company_culture_top_friend_layout:
                openItem(0);
                break;
            case R.id.company_culture_top_develope_layout:
                openItem(1);
                break;
        }
    }

    /**
     * Returns silently when items is null or empty, or the index is past the last entry; for
     * example, with one top entry, index 1 gives 1 > 0 and nothing opens. Otherwise the entry's
     * module string picks the action: cycle opens with a localized title, history opens with an
     * empty title, and any other module is ignored.
     */
    private void openItem(int index) {
        if (items == null || items.size() == 0 || index > items.size() - 1) {
            return;
        }
        // bindData stores CultureEntry objects here, so the cast matches what it put in.
        CultureEntry entry = (CultureEntry) items.get(index);
        if (entry.module != null) {
            if ("module://cycle".equals(entry.module)) {
                String title = act.getResources().getString(R.string.title_culture_hudong);
                openPage(title);
            } else if ("module://history".equals(entry.module)) {
                if (iset != null) {
                    ((ReaderCallback) iset).openHistory("");
                }
            }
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
            // A theme change while hidden triggers a full reload with isFirst true before the new
            // mode is stored; otherwise the list only auto-refreshes, and only for a logged-in
            // user.
            if (nightMode != night) {
                loadData(true);
                nightMode = night;
            } else {
                if (AccountManager.isLoggedIn()) {
                    listView.autoRefresh();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is a shared static flag; it is cleared even when the user is not logged in,
        // so one request leads to at most one refresh check.
        if (ReaderState.needRefresh) {
            if (AccountManager.isLoggedIn()) {
                listView.autoRefresh();
            }
            ReaderState.needRefresh = false;
        }
    }


    /**
     * The previous task is cancelled with interruption allowed, then a new CultureListLoadTask
     * carrying isFirst is created and started at once.
     */
    private void loadData(boolean isFirst) {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = null;
        loadTask = new CultureListLoadTask(this, isFirst);
        loadTask.execute();
    }

    // Entry points used by the dialog and task classes of this package.
    static void runActionTask(CultureListFragment fragment, String id) {
        if (fragment.searchTask != null) {
            fragment.searchTask.cancel(true);
        }
        fragment.searchTask = null;
        fragment.loader.reset();
        fragment.searchTask = new CultureActionTask(fragment, id);
        fragment.searchTask.execute();
    }

    /**
     * Reloads with isFirst false, unlike the reload done when the view is created.
     */
    static void reloadData(CultureListFragment fragment) {
        fragment.loadData(false);
    }


    private void openPage(String title) {
        if (iset != null) {
            ((ReaderCallback) iset).openCycle(title);
        }
    }


    @Override
    public final void onItemOpen(CultureItem item, String type) {
        EmailRecoveryHelper.openCultureItem(act, item, type, target, 0);
    }


    /**
     * A null header is ignored and the previous content stays. The first two top entries fill the
     * friend and develop slots and get click listeners; later entries are kept in items but not
     * shown. With one entry the develop slot is hidden, and a null or empty top list hides the
     * whole top block.
     */
    protected final void bindData(CultureHeader cultureHeader) {
        if (cultureHeader != null) {
            String title = cultureHeader.title;
            titleView.setText(title);
            List tops = cultureHeader.topList;
            if (tops != null && tops.size() != 0) {
                this.items = tops;
                for (int i = 0; i < tops.size(); i++) {
                    CultureEntry entry = (CultureEntry) tops.get(i);
                    if (i == 0) {
                        friendText.setText(entry.title);
                        ImageLoader.displayImage(friendIcon, entry.imageUrl);
                        friendLayout.setOnClickListener(this);
                    }
                    if (i == 1) {
                        developText.setText(entry.title);
                        ImageLoader.displayImage(developIcon, entry.imageUrl);
                        developLayout.setOnClickListener(this);
                    }
                }
                rootView.findViewById(R.id.company_culture_top).setVisibility(View.VISIBLE);
                if (tops.size() == 1) {
                    developLayout.setVisibility(View.GONE);
                } else {
                    developLayout.setVisibility(View.VISIBLE);
                }
            } else {
                View top = rootView.findViewById(R.id.company_culture_top);
                top.setVisibility(View.GONE);
            }

            // The adapter gets a fresh list holding a copy of dataList's elements; a null dataList
            // leaves it empty before the redraw.
            CultureListAdapter adapter = this.adapter;
            List data = cultureHeader.dataList;
            adapter.data = null;
            adapter.data = new ArrayList();
            if (data != null) {
                adapter.data.addAll(data);
            }
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * Types 1 and 5 both store itemList in ReaderState and open the item list at position with
     * modes 0 and 2; type 4 opens the URL of the item at position; any other type does nothing.
     */
    @Override
    public final void onListItemClick(CultureData data, int position) {
        switch (data.type) {
            case 1:
                ReaderState.itemList = data.itemList;
                EmailRecoveryHelper.openItemList(getActivity(), position, 0, null);
                break;
            case 5:
                ReaderState.itemList = data.itemList;
                EmailRecoveryHelper.openItemList(getActivity(), position, 2, null);
                break;
            case 4:
                ReaderState.itemList = data.itemList;
                CultureItem item = (CultureItem) data.itemList.get(position);
                String url = item.url;
                EmailRecoveryHelper.openUrl(getActivity(), url);
                break;
        }
    }


    /**
     * The dialog receives this fragment and the title; its button labels are fixed literals, not
     * resources.
     */
    @Override
    public final void showDeleteConfirm(String title) {
        String message = getResources().getString(R.string.tip_delete_whether);
        ConfirmDialog dialog = new ConfirmDialog(this, act, title);
        dialog.showConfirm(message, "确定", "取消", true);
    }


    /**
     * Code 1 opens a detail with both names, code 2 opens the cycle page titled by modelName, and
     * codes 3 to 6 call ReaderCallback only when iset is set; flag is used only by code 6, and
     * unknown codes are ignored.
     */
    @Override
    public final void onMenuAction(boolean flag, int actionCode, String actionName, String modelName) {
        switch (actionCode) {
            case 1:
                EmailRecoveryHelper.openDetail(act, actionName, modelName);
                break;
            case 2:
                openPage(modelName);
                break;
            case 3:
                if (iset != null) {
                    ((ReaderCallback) iset).openPhotoWall(modelName);
                }
                break;
            case 4:
                if (iset != null) {
                    ((ReaderCallback) iset).openAction(modelName);
                }
                break;
            case 5:
                if (iset != null) {
                    ((ReaderCallback) iset).openAnnouncement(modelName);
                }
                break;
            case 6:
                if (iset != null) {
                    ((ReaderCallback) iset).openModule(flag, modelName);
                }
                break;
        }
    }


    /**
     * Pull-to-refresh reloads with isFirst false.
     */
    @Override
    public final void onRefresh(XListView listView) {
        loadData(false);
    }


    /**
     * There is no paging, so loading is reported as finished at once.
     */
    @Override
    public final void onLoadMore(XListView listView) {
        this.listView.setLoadFinished(true);
    }
}
