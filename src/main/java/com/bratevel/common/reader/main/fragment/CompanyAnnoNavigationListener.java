package com.bratevel.common.reader.main.fragment;

import com.bratevel.common.reader.fragment.callback.FileActionCallback;
import com.bratevel.common.util.ActivityNavigator;

/**
 * File action callback. Every action except onSearch pushes a page built by the matching factory
 * on the fragment, keyed by file name or extension.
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
        companyAnnoFragment.addFragment(companyAnnoFragment.newMoveFragment(fileName));
    }

    @Override
    public final void onCopy(String fileName) {
        companyAnnoFragment.addFragment(companyAnnoFragment.newCopyFragment(fileName));
    }

    @Override
    public final void onSearch(String query) {
        // Search does not touch the fragment stack. It opens the feedback detail screen with the
        // query and the fragment's target, passing null as the last argument.
        ActivityNavigator.openFeedbackDetail(companyAnnoFragment.act, query, companyAnnoFragment.target, null);
    }

    @Override
    public final void onExport(String ext) {
        companyAnnoFragment.addFragment(companyAnnoFragment.newExportFragment(ext));
    }

    @Override
    public final void onOpen(String fileName) {
        companyAnnoFragment.addFragment(companyAnnoFragment.newOpenFragment(fileName));
    }

    @Override
    public final void onPrint(String fileName) {
        companyAnnoFragment.addFragment(companyAnnoFragment.newPrintFragment(fileName));
    }

    @Override
    public final void onRename(String fileName) {
        companyAnnoFragment.addFragment(companyAnnoFragment.newRenameFragment(fileName));
    }

    @Override
    public final void onShare(String fileName) {
        companyAnnoFragment.addFragment(companyAnnoFragment.newShareFragment(fileName));
    }

    @Override
    public final void onTag(String fileName) {
        companyAnnoFragment.addFragment(companyAnnoFragment.newTagFragment(fileName));
    }
}
