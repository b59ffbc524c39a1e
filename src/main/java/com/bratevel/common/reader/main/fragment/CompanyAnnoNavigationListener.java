package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.FileActionCallback;
import com.bratevel.common.util.ActivityNavigator;

/**
 * Culture menu modules, sent as file actions. Every action except onRename (the circle feed)
 * pushes the page that the matching static factory of the fragment builds for the module title.
 */
final class CompanyAnnoNavigationListener implements
        FileActionCallback {
    final CompanyAnnoMainFragment1 companyAnnoFragment;

    CompanyAnnoNavigationListener(CompanyAnnoMainFragment1 fragment) {
        this.companyAnnoFragment = fragment;
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onAttach() {
        companyAnnoFragment.popFragment();
    }

    @Override
    public final void onMove(String fileName) {
        // Each action builds a fresh page from the given name. Nothing is cached between calls.
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newAnnoFragment(companyAnnoFragment, fileName));
    }

    @Override
    public final void onCopy(String fileName) {
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newActFragment(companyAnnoFragment, fileName));
    }

    @Override
    public final void onDelete(String title) {
        // The menu sends the photo wall this way, with the photo-wall title.
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newPwallFragment(companyAnnoFragment, title));
    }

    @Override
    public final void onExport(String ext) {
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newNewsFragment(companyAnnoFragment, ext));
    }

    @Override
    public final void onOpen(String fileName) {
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newDevelopeFragment(companyAnnoFragment, fileName));
    }

    @Override
    public final void onPrint(String fileName) {
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newQuestionListFragment(companyAnnoFragment, fileName));
    }

    @Override
    public final void onRename(String fileName) {
        // The circle feed is its own screen, not a page of this tab.
        ActivityNavigator.openHudongList(companyAnnoFragment.act, fileName, companyAnnoFragment.target, null);
    }

    @Override
    public final void onShare(String fileName) {
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newCategoryFragment(companyAnnoFragment, fileName));
    }

    @Override
    public final void onTag(String fileName) {
        companyAnnoFragment.addFragment(CompanyAnnoMainFragment1.newFeedbackListFragment(companyAnnoFragment, fileName));
    }
}
