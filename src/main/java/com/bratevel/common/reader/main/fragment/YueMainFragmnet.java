/*
 * Hosts the reading-room tab: it supplies its own layout and control id, and lazily creates one
 * YueFragment as the tab's root, giving it arguments once at creation. Refresh, changeNight and
 * clickBack do nothing here. Night mode, activity results and visibility changes are forwarded to
 * the current child fragment.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.YueFragment;
import com.bratevel.mobileforzhydnew.reader.R;

public class YueMainFragmnet extends BaseMainFragment {
    /**
     * Built once and reused, so its arguments are set only before the first attach.
     */
    private YueFragment yueFragment;

    @Override
    public final int getControlId() {
        return R.id.fragment_main_local_control;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main_local, null);
    }

    @Override
    public final void initView(View root) {
    }

    @Override
    public final Fragment getMainFragment() {
        if (yueFragment == null) {
            yueFragment = new YueFragment();

            Bundle bundle = new Bundle();
            // The child receives false under "bool" and a fixed string under "title"; both keys
            // must match what YueFragment reads.
            bundle.putBoolean("bool", false);
            bundle.putString("title", "阅览室");
            yueFragment.setArguments(bundle);
        }

        return yueFragment;
    }

    /**
     * Left empty, so the tab ignores refresh, night-toggle and back requests that reach these
     * hooks; night mode still arrives through handlerChangeNight.
     */
    @Override
    public final void onRefresh() {
    }

    @Override
    public void changeNight() {
    }
    @Override
    public void clickBack() {
    }


    @Override
    public void handlerChangeNight(boolean isNight) {
        // The base class handles the change first, then the current child, which must be a
        // BaseNewFragment for the cast to hold.
        super.handlerChangeNight(isNight);
        ((BaseNewFragment) getCurrentFragment()).handlerChangeNight(isNight);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The hidden flag is forwarded after the base class has seen it, so the child tracks the
        // tab's visibility.
        super.onHiddenChanged(hidden);
        ((BaseNewFragment) getCurrentFragment()).onHiddenChanged(hidden);
    }
}
