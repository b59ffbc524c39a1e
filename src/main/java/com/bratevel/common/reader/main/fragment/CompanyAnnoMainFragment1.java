/*
 * Hosts a stack of child pages inside the container from getContainerId, with a culture menu as
 * the root. createRootFragment builds that menu once, gives it the count view and a navigation
 * listener, and refreshes its target on every call. The static factories build the sub pages. Each
 * page gets a callback object holding this fragment, and most copy the current target into their
 * arguments or a field when they are created. Night mode changes, activity results and becoming
 * visible are passed on to the fragment from getTopFragment, to the root, or to the child stack.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.bean.MagazineBean;
import com.bratevel.common.company.CultureActFragment1;
import com.bratevel.common.company.CultureAnnoFragment1;
import com.bratevel.common.company.CultureDevelopeFragment1;
import com.bratevel.common.company.CultureNewsFragment1;
import com.bratevel.common.company.CulturePhotoListFragment1;
import com.bratevel.common.company.CulturePwallFragment1;
import com.bratevel.common.company.CultureQuestionListFragment1;
import com.bratevel.common.company.fragment.CultureMenuFragment1_w;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.reader.fragment.BossListFragment1_w;
import com.bratevel.common.reader.fragment.CategoryFragment1_w;
import com.bratevel.common.reader.fragment.FeedbackListFragment1_w;
import com.bratevel.mobileforzhydnew.reader.R;
import com.bratevel.newcustom.view.CircleCountTextView;
import com.permission.grant.PermissionManager;

public class CompanyAnnoMainFragment1 extends BaseMainFragment1 {

    private CultureMenuFragment1_w menuFragment;
    private CircleCountTextView countView;
    /**
     * Starts at 1. The menu receives it on every createRootFragment call, and most sub pages receive
     * it once, at creation.
     */
    int target = 1;
    /**
     * Copied from the inherited isNight once, when this instance is constructed, so later changes
     * to isNight do not show up here.
     */
    private boolean night = isNight;

    // Sub pages opened from the culture menu
    static Fragment newPhotoListFragment(CompanyAnnoMainFragment1 fragment, MagazineBean bean) {
        // The only factory that takes a MagazineBean. The bean goes into the arguments as a
        // Serializable under "bean", and no title or target is passed.
        CulturePhotoListFragment1 photoListFragment = new CulturePhotoListFragment1();
        photoListFragment.callback = new CompanyAnnoBackListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        photoListFragment.setArguments(bundle);
        return photoListFragment;
    }

    static Fragment newDevelopeFragment(CompanyAnnoMainFragment1 fragment, String title) {
        CultureDevelopeFragment1 developeFragment = new CultureDevelopeFragment1();
        developeFragment.callback = new CompanyAnnoCancelListener(fragment);
        // Unlike the factories that use a Bundle, this one sets target and title directly on the
        // new instance.
        developeFragment.target = fragment.target;
        developeFragment.setTitle(title);
        return developeFragment;
    }

    static Fragment newActFragment(CompanyAnnoMainFragment1 fragment, String title) {
        CultureActFragment1 actFragment = new CultureActFragment1();
        actFragment.callback = new CompanyAnnoCloseListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // target is copied into the Bundle now, so a later change to this fragment's target does
        // not reach a page that already exists.
        bundle.putInt("target", fragment.target);
        actFragment.setArguments(bundle);
        return actFragment;
    }

    static Fragment newAnnoFragment(CompanyAnnoMainFragment1 fragment, String title) {
        CultureAnnoFragment1 annoFragment = new CultureAnnoFragment1();
        annoFragment.callback = new CompanyAnnoDismissListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("target", fragment.target);
        annoFragment.setArguments(bundle);
        return annoFragment;
    }

    static Fragment newNewsFragment(CompanyAnnoMainFragment1 fragment, String title) {
        CultureNewsFragment1 newsFragment = new CultureNewsFragment1();
        newsFragment.callback = new CompanyAnnoHideListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("target", fragment.target);
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    static Fragment newPwallFragment(CompanyAnnoMainFragment1 fragment, String title) {
        CulturePwallFragment1 pwallFragment = new CulturePwallFragment1();
        pwallFragment.callback = new CompanyAnnoUserListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("target", fragment.target);
        pwallFragment.setArguments(bundle);
        return pwallFragment;
    }

    static Fragment newCategoryFragment(CompanyAnnoMainFragment1 fragment, String title) {
        // Receives no target, unlike the culture sub pages. It gets only a title and two flags,
        // both fixed to true.
        CategoryFragment1_w categoryFragment = new CategoryFragment1_w();
        categoryFragment.callback = new CompanyAnnoDetailListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("isInnerMag", true);
        bundle.putBoolean("isMag", true);
        categoryFragment.setArguments(bundle);
        return categoryFragment;
    }

    static Fragment newFeedbackListFragment(CompanyAnnoMainFragment1 fragment, String title) {
        // Like newBossListFragment, this passes only the title and no target.
        FeedbackListFragment1_w feedbackFragment = new FeedbackListFragment1_w();
        feedbackFragment.callback = new CompanyAnnoSearchListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        feedbackFragment.setArguments(bundle);
        return feedbackFragment;
    }

    static Fragment newQuestionListFragment(CompanyAnnoMainFragment1 fragment, String title) {
        CultureQuestionListFragment1 questionFragment = new CultureQuestionListFragment1();
        questionFragment.callback = new CompanyAnnoRefreshListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("target", fragment.target);
        questionFragment.setArguments(bundle);
        return questionFragment;
    }

    static Fragment newBossListFragment(CompanyAnnoMainFragment1 fragment, String title) {
        BossListFragment1_w bossFragment = new BossListFragment1_w();
        bossFragment.callback = new CompanyAnnoEmptyListener(fragment);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bossFragment.setArguments(bundle);
        return bossFragment;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout attributes on the root element of
        // fragment_main_anno have no parent to apply to.
        return inflater.inflate(R.layout.fragment_main_anno, null);
    }

    @Override
    public void initView() {

    }

    public final void setCountView(CircleCountTextView countView) {
        // Must be set before the first createRootFragment call, because the menu receives the
        // count view only when it is first built.
        this.countView = countView;
    }

    @Override
    public final int getContainerId() {
        return R.id.fragment_main_anno_control;
    }

    @Override
    public final Fragment createRootFragment() {
        // The menu is created once and then reused. Its count view and navigation listener are
        // therefore fixed by that first call, while setTarget below runs every time to push the
        // current target.
        if (menuFragment == null) {
            menuFragment = new CultureMenuFragment1_w();
            menuFragment.setCountView(countView);
            menuFragment.setIBaseNewFragmnet(new CompanyAnnoNavigationListener(this));
        }
        menuFragment.setTarget(target);
        return menuFragment;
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
        // The top fragment is cast on the assumption that it is a BaseNewSwipeFragment when
        // isTopSwipeFragment is true and a BaseNewFragment otherwise. Any other type fails the
        // cast.
        if (isTopSwipeFragment()) {
            ((BaseNewSwipeFragment) getTopFragment()).setNightMode(isNight);
        } else {
            ((BaseNewFragment) getTopFragment()).handlerChangeNight(isNight);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, the same result is handed to the current top fragment.
        getTopFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // createRootFragment returns the cached menu, building it if needed and refreshing its
            // target, and the menu is then told it is visible. The rest of the stack is notified
            // only when fragmentList has entries.
            createRootFragment().onHiddenChanged(hidden);
            if (!fragmentList.isEmpty()) {
                dispatchHiddenChanged(hidden);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base handling, permission results go to the shared PermissionManager instance,
        // which receives only the permissions and the grant results.
        PermissionManager.getInstance().handlePermissionsResult(permissions, grantResults);
    }


}
