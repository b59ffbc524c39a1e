/*
 * Hosts one page picked by the values from setParams. Type 10 or 12 gives the fragment from
 * newUserLoginRegisterFragment, type 11 gives a MagzineDetailFragment1 for contentId, and any
 * other type gives no root.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.reader.fragment.BaseNewSwipeFragment;
import com.bratevel.common.reader.fragment.MagzineDetailFragment1;
import com.bratevel.mobileforzhydnew.reader.R;

public class SecondMainFragment extends BaseMainFragment1 {

    private int type;
    private String contentId;
    private boolean autoOpen;

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_main_second, null);
    }

    @Override
    public void initView() {

    }

    /**
     * Must be called before createRootFragment, since these values pick and configure the root.
     */
    public final void setParams(int type, String contentId, boolean autoOpen) {
        this.type = type;
        this.contentId = contentId;
        this.autoOpen = autoOpen;
    }

    @Override
    public final int getContainerId() {
        return R.id.fragment_main_second_control;
    }

    @Override
    public final Fragment createRootFragment() {
        // Types 10 and 12 share one path and pass the type through. contentId and autoOpen are not
        // used for them.
        if (type == 10 || type == 12) {
            BaseNewSwipeFragment frag = newUserLoginRegisterFragment(type, true, true);
            return frag;
        } else if (type == 11) {
            MagzineDetailFragment1 frag = newMagzineDetailFragment(contentId, true, true, autoOpen);
            // Only the detail root is marked with markNeedRefresh. The roots for types 10 and 12
            // are returned as they were built.
            frag.markNeedRefresh();
            return frag;
        }
        return null;
    }

    @Override
    public final void onPageSelected() {

    }

    @Override
    public void changeNight() {
        super.changeNight();
        // After the base night change, iset, when it is set, has onDetach called.
        if (iset != null) {
            iset.onDetach();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the top fragment after the base handling.
        getTopFragment().onActivityResult(requestCode, resultCode, data);
    }

}
