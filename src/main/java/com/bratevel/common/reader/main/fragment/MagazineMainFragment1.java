/*
 * Hosts a stack of magazine pages with one of two roots, chosen by the isCompany argument read in
 * onCreate. A company root is a MagazineFragment1_w that gets the count view; otherwise the root
 * is a plain MagazineFragment1. Each root is built once and cached. The static factories build the
 * category, magazine category and more-article pages, each with a callback object holding this
 * fragment. Night mode changes, activity results and becoming visible are passed on to the top
 * fragment, the root and the child stack.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.reader.fragment.CategoryFragment1_w;
import com.bratevel.common.reader.fragment.MagazineFragment1;
import com.bratevel.common.reader.fragment.MagazineFragment1_w;
import com.bratevel.common.reader.fragment.MagzineCategoryFragment1;
import com.bratevel.common.reader.fragment.MoreArticleFragment1_w;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;

public class MagazineMainFragment1 extends BaseMainFragment1 {

    private MagazineFragment1_w magazineWrapper;
    private MagazineFragment1 magazineFragment;
    private CircleCountTextView countView;
    boolean isCompany;
    Checkable listener;

    // Sub pages opened from the magazine pages
    static CategoryFragment1_w newCategoryFragment(MagazineMainFragment1 fragment, String title, String id, boolean isMag, boolean isRecommend) {
        CategoryFragment1_w categoryFragment = new CategoryFragment1_w();
        categoryFragment.callback = new MagazineMainSearchCallback(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("isMag", isMag);
        bundle.putString("id", id);
        bundle.putBoolean("isRecommend", isRecommend);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    static MagzineCategoryFragment1 newMagzineCategoryFragment(MagazineMainFragment1 fragment) {
        MagzineCategoryFragment1 magzineCategoryFragment = new MagzineCategoryFragment1();
        // Takes no arguments; only the callback is set.
        magzineCategoryFragment.callback = new MagazineMainDetailCallback(fragment);
        return magzineCategoryFragment;
    }

    static MoreArticleFragment1_w newMoreArticleFragment(MagazineMainFragment1 fragment, String title, String cid, String url) {
        MoreArticleFragment1_w moreArticleFragment = new MoreArticleFragment1_w();
        moreArticleFragment.callback = new MagazineMainBackCallback(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("cid", cid);
        bundle.putString("title", title);
        moreArticleFragment.setArguments(bundle);
        return moreArticleFragment;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main_magazine, null);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // A missing argument or key leaves isCompany false, which selects the
            // MagazineFragment1 root.
            isCompany = arg.getBoolean("isCompany");
        }
    }

    public final void setListener(Checkable listener) {
        this.listener = listener;
    }

    public final void setCountView(CircleCountTextView countView) {
        // Must be set before the company root is first built, since the count view is passed to it
        // only then.
        this.countView = countView;
    }

    @Override
    public final int getContainerId() {
        return R.id.fragment_main_magazine_control;
    }

    @Override
    public final Fragment createRootFragment() {
        // isCompany should be settled by onCreate before this runs. The two roots are cached in
        // separate fields, so each one is built at most once.
        if (isCompany) {
            if (magazineWrapper == null) {
                magazineWrapper = new MagazineFragment1_w();
                magazineWrapper.setCountTextView(countView);
                magazineWrapper.setIBaseNewFragmnet(new MagazineMainCallback(this));
            }
            return magazineWrapper;
        } else {
            if (magazineFragment == null) {
                magazineFragment = new MagazineFragment1();
                magazineFragment.setIBaseNewFragmnet(new MagazineMainListCallback(this));
            }
            return magazineFragment;
        }
    }

    @Override
    public final void onPageSelected() {

    }

    @Override
    public void changeNight() {

    }

    @Override
    public void handlerChangeNight(boolean isNight) {
        super.handlerChangeNight(isNight);
        // The top fragment must match the type that isTopSwipeFragment implies, or the cast fails.
        if (isTopSwipeFragment()) {
            ((BaseNewSwipeFragment) getTopFragment()).setNightMode(isNight);
        } else {
            ((BaseNewFragment) getTopFragment()).handlerChangeNight(isNight);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base handling runs first, then the top fragment gets the same result.
        getTopFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The cached root for the current isCompany value is notified first. The child stack
            // is notified only when fragmentList is not empty.
            createRootFragment().onHiddenChanged(hidden);
            if (!fragmentList.isEmpty()) {
                dispatchHiddenChanged(hidden);
            }
        }
    }

}
