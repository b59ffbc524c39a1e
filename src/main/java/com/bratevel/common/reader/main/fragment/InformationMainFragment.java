/*
 * Shows categories as tabs in a ViewPager with a PagerSlidingTabStrip. initView finds the views
 * and starts an InformationLoadTask. handleCategoryBean turns a NoticeBean into the tab list,
 * keeps type 2 entries aside as tag ids, and installs a fresh MyPagerAdapter that makes one
 * InformationFragment per tab. Night changes, activity results and becoming visible reach the
 * pages through the adapter. onDetach cancels the task, releases the pages and drops the view
 * references, so adapter and viewPager are null afterwards.
 */
package com.bratevel.common.reader.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.CategorySubBean;
import com.bratevel.common.bean.NoticeBean;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.push.PushRegistrar;
import com.bratevel.common.reader.fragment.InformationFragment;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.LoadingDialog;
import com.bratevel.common.view.PagerSlidingTabStrip;
import com.bratevel.mobileforzhydnew.reader.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class InformationMainFragment extends BaseMainFragment1 {

    private PagerSlidingTabStrip tabStrip;
    private ImageView addButton;
    ViewPager viewPager;
    LoadingDialog dbHelper;
    InformationMainFragment.MyPagerAdapter adapter;

    private AsyncTask loadTask;
    /**
     * Tab entries in display order, rebuilt on each handleCategoryBean call. tagIds collects the
     * ids of type 2 entries from the same call.
     */
    private List categoryList = new ArrayList();
    private List tagIds = new ArrayList();
    DataRepository dataManager;
    /**
     * Points at this instance. It is set in initView and onCreateView and passed to every page the
     * adapter creates.
     */
    InformationMainFragment mainFragment;

    static void reloadCurrentPage(InformationMainFragment fragment) {
        // Needs a live adapter and viewPager, and both are null after onDetach. getFragment also
        // returns null before the first setCategories call.
        fragment.adapter.getFragment(fragment.viewPager.getCurrentItem()).scrollToTopAndRefresh();
    }

    @Override
    public final int getContainerId() {
        // Returns 0, and createRootFragment returns null, because the pages here come from the
        // ViewPager adapter.
        return 0;
    }

    @Override
    public final Fragment createRootFragment() {
        return null;
    }

    @Override
    public final void onPageSelected() {

    }

    @Override
    public void changeNight() {
        super.changeNight();
        if (adapter != null) {
            // On a night change, resumeFragments calls refreshAdapter on every page.
            adapter.resumeFragments();
        }
    }

    public final void handleCategoryBean(NoticeBean notice) {
        // A new adapter is made on every call, so all pages are rebuilt rather than updated. The
        // old selection is read first so it can be restored below.
        adapter = new InformationMainFragment.MyPagerAdapter(this, this.getChildFragmentManager());
        int currentItem = this.viewPager.getCurrentItem();
        this.categoryList.clear();
        this.tagIds.clear();
        // With a null notice or null categories, the tab list holds only the built-in entries
        // added below.
        if (notice != null && notice.categories != null) {
            Iterator iterator = notice.categories.iterator();
            while (iterator.hasNext()) {
                CategorySubBean bean = (CategorySubBean) iterator.next();
                // type 2 entries are tags, not tab pages
                if (bean.type == 2) {
                    this.tagIds.add(bean.id);
                    continue;
                }

                this.categoryList.add(bean);
            }
        }

        // The localBean entry always goes in at index 0. If a company EId is stored, industryBean
        // then goes in at index 0 ahead of it, giving the order industryBean, localBean, then the
        // fetched categories. Example: categories A (type 1), T (type 2) and B, with a company
        // EId, give tabs industryBean, localBean, A, B and tagIds [T.id].
        CategorySubBean localBean = new CategorySubBean();
        localBean.id = null;
        localBean.children = null;
        localBean.title = "本地";
        this.categoryList.add(0, localBean);
        CategorySubBean industryBean;
        if (AppPrefs.getCompanyEId(this.act) != null) {
            industryBean = new CategorySubBean();
            industryBean.id = AppPrefs.getCompanyIndustryId(this.act);
            industryBean.children = null;
            industryBean.title = "行业";
            this.categoryList.add(0, industryBean);
        }

        LogUtil.error("mg", "handlerCB :  " + tagIds.size());
        this.adapter.setCategories(this.categoryList);
        this.viewPager.setAdapter(this.adapter);
        this.tabStrip.setViewPager(this.viewPager, new InformationMainCallback(this));
        // Keeps the old index only if it still exists. For example, a previous index of 5 with 3
        // new tabs falls back to 0. The change is applied without animation.
        int position = this.adapter.getCount() > currentItem ? currentItem : 0;
        this.viewPager.setCurrentItem(position, false);
    }

    private void loadCategories() {
        // Any running load is cancelled first, so at most one task started here is active.
        this.cancelLoadTask();
        this.loadTask = new InformationLoadTask(this);
        this.loadTask.execute(new Void[0]);
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_information_main, null);
    }

    @Override
    public void initView() {
        mainFragment = this;
        addButton = (ImageView) findView(R.id.fg_information_add_iv);
        tabStrip = (PagerSlidingTabStrip) findView(R.id.fg_information_tabs);
        // The top bar takes the app theme color, and the tab strip gets white for both of its
        // colors.
        findView(R.id.topbar_bg).setBackgroundColor(AppUtils.getThemeColor(getActivity()));
        int color = getResources().getColor(R.color.white);
        int colorSel = getResources().getColor(R.color.white);
        tabStrip.setTabColors(color, colorSel);
        viewPager = (ViewPager) findView(R.id.fg_information_viewpage);
        dataManager = DataRepository.getInstance(getActivity());
        dbHelper = new LoadingDialog(getActivity());
        // Categories start loading as soon as the views are ready. The adapter stays null until
        // handleCategoryBean runs.
        loadCategories();
        addButton.setOnClickListener(new InformationTagsClickListener(this));
    }

    public final List getTagIds() {
        LogUtil.error("mg", "tagIds :  " + tagIds.size());
        return this.tagIds;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.error("any", "---->" + data + "resultCode :" + resultCode);
        if (data == null) {
            // With no data, only result code 1 on request 205 or 150 does anything. Categories
            // reload, push setup runs again, and the current page gets the result and a refresh.
            // That page comes from the adapter in place now, since loadCategories only starts a
            // task. Other empty results are ignored.
            if ((requestCode == 205 && resultCode == 1) || (resultCode == 1 && requestCode == 150)) {
                loadCategories();
                (new PushRegistrar(this.act)).initPush();
                InformationFragment fragment = this.adapter.getFragment(this.viewPager.getCurrentItem());
                fragment.onActivityResult(requestCode, resultCode, data);
                fragment.requestRefresh();
            }
        } else {

            // Results that carry data go straight to the page at the current index.
            adapter.getFragment(this.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view without calling the superclass method. The inherited view field is
        // filled from getView, then initView runs.
        mainFragment = this;
        view = getView(inflater);
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Teardown order: stop the load, detach every page, dismiss the dialog, then set the
            // references to null.
            this.cancelLoadTask();
            if (this.adapter != null) {
                this.adapter.releaseFragments();
            }

            if (this.dbHelper != null) {
                this.dbHelper.dismiss();
            }

            this.dbHelper = null;
            this.tabStrip = null;
            this.viewPager = null;
            this.adapter = null;
            // Clears the support Fragment's private mChildFragmentManager by reflection. If the
            // field is absent, the NoSuchFieldException is printed and detaching continues.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException noSuchFieldException) {
            noSuchFieldException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && this.adapter != null) {
            this.adapter.notifyCurrentVisible();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    private void cancelLoadTask() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }

        this.loadTask = null;
    }

    /**
     * Holds one InformationFragment per category, built up front. fragments and categories are set
     * together in setCategories and share the same indexes.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List fragments;
        private List categories;
        final InformationMainFragment owner;

        public MyPagerAdapter(InformationMainFragment owner, FragmentManager manager) {
            super(manager);
            this.owner = owner;
        }

        public final InformationFragment getFragment(int position) {
            // Returns null before setCategories has run. An index past the end of the list throws.
            return fragments == null ? null : (InformationFragment) this.fragments.get(position);
        }

        public final void releaseFragments() {
            if (categories != null) {
                // Checking categories also covers fragments, because setCategories sets both to
                // null or both to lists.
                Iterator iterator = this.fragments.iterator();

                while (iterator.hasNext()) {
                    InformationFragment fragment = (InformationFragment) iterator.next();
                    fragment.onDetach();
                }
            }

        }

        public final int getCount() {
            return categories == null ? 0 : this.categories.size();
        }

        public final Fragment getItem(int position) {
            return getFragment(position);
        }

        public final int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged, the pager therefore
            // treats every existing page as gone and asks for the pages again.
            return -2;
        }

        public final CharSequence getPageTitle(int position) {
            return ((CategorySubBean) this.categories.get(position)).title;
        }

        public final void restoreState(Parcelable state, ClassLoader loader) {
        }

        public final Parcelable saveState() {
            return null;
        }

        public final void setCategories(List categories) {
            this.categories = categories;
            ArrayList result = null;
            if (categories == null) {
                result = null;
            } else {
                ArrayList created = new ArrayList();

                for (int i = 0; i < this.categories.size(); ++i) {
                    InformationFragment fragment = new InformationFragment();
                    Bundle bundle = new Bundle();
                    // Each page gets its category as a Parcelable under "skey", so CategorySubBean
                    // must be Parcelable. It also gets false under "skey1".
                    bundle.putParcelable("skey", (Parcelable) this.categories.get(i));
                    bundle.putBoolean("skey1", false);
                    fragment.setArguments(bundle);
                    // owner.mainFragment must already be set, and initView assigns it before
                    // loading starts.
                    fragment.setMainFragment(owner.mainFragment);
                    created.add(fragment);
                }
                result = created;
            }

            this.fragments = result;
            this.notifyDataSetChanged();
        }

        public final void resumeFragments() {
            if (categories != null) {
                Iterator iterator = this.fragments.iterator();
                while (iterator.hasNext()) {
                    InformationFragment fragment = (InformationFragment) iterator.next();
                    fragment.refreshAdapter();
                }
            }
        }

        public final void notifyCurrentVisible() {
            if (categories != null) {
                // Only the page at the current ViewPager index has resumeLoad called.
                InformationFragment fragment = this.getFragment(this.owner.viewPager.getCurrentItem());
                fragment.resumeLoad();
            }
        }

    }
}
