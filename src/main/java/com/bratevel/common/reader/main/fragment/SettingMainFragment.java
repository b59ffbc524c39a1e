/*
 * Hosts the settings tab of the main screen: it supplies a layout and control id, and lazily
 * builds one PersonCenterFragment as the tab's root page. Package-private factory methods create
 * each sub-page and attach a listener that holds a reference back to this fragment. Refresh,
 * reload and state-change requests go to the inherited iset presenter, cast to SettingPresenter,
 * and only when iset is non-null. Night mode, activity results and visibility changes are passed
 * on to whichever fragment getCurrentFragment returns.
 */
package com.bratevel.common.reader.main.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.bratevel.common.util.ThemeUtil;
import com.bratevel.common.reader.fragment.BaseNewFragment;
import com.bratevel.common.reader.fragment.CodeFragment;
import com.bratevel.common.reader.fragment.CollectFragment;
import com.bratevel.common.reader.fragment.CompanyListFragment;
import com.bratevel.common.reader.fragment.PersonCenterFragment;
import com.bratevel.common.reader.fragment.PersonSetFragment;
import com.bratevel.common.reader.fragment.UserInvideCodeFragment;
import com.bratevel.common.reader.fragment.UserModifyEmailChangeFragment;
import com.bratevel.common.reader.fragment.UserModifyEmailFragment;
import com.bratevel.common.reader.fragment.UserModifyInfoFragment;
import com.bratevel.common.reader.fragment.UserModifyPwdFragment;
import com.bratevel.common.reader.fragment.presenter.SettingPresenter;
import com.bratevel.mobileforzhydnew.reader.R;

public class SettingMainFragment extends BaseMainFragment {
    /**
     * Cached root page, created on the first getMainFragment call and reused afterwards, so its
     * listener is attached only once.
     */
    private PersonCenterFragment personCenterFragment;

    @Override
    public final int getControlId() {
        return R.id.fragment_main_setting_control;
    }

    @Override
    public final View createView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against a container here.
        return inflater.inflate(R.layout.fragment_main_setting, null);
    }

    @Override
    public final void initView(View root) {
    }

    @Override
    public final Fragment getMainFragment() {
        // Lazy creation: every later call returns the same instance with the same
        // PersonCenterListener.
        if (personCenterFragment == null) {
            personCenterFragment = new PersonCenterFragment();
            personCenterFragment.setIBaseNewFragmnet(new PersonCenterListener(this));
        }
        return personCenterFragment;
    }

    @Override
    public final void onRefresh() {
        // The presenter refreshes first, then the root page. Going through getMainFragment creates
        // the page if needed, so refresh is never called on null.
        refreshSetting();
        PersonCenterFragment personCenterFragment = (PersonCenterFragment) getMainFragment();
        personCenterFragment.refresh();
    }

    final void refreshSetting() {
        // iset is inherited and may be unset; when it is present, the cast requires it to be a
        // SettingPresenter.
        if(iset!=null){
            ((SettingPresenter)iset).refresh();
        }
    }

    UserInvideCodeFragment createInviteCodeFragment(String code) {
        UserInvideCodeFragment fragment = new UserInvideCodeFragment();
        fragment.setIBaseNewFragmnet(new InviteCodeListener(this));
        // The listener is attached before the code is stored; each call builds a fresh fragment,
        // so codes do not carry over between pages.
        fragment.setCode(code);
        return fragment;
    }

    void notifyReload() {
        if (iset != null) {
            ((SettingPresenter) iset).reload();
        }
    }

    /**
     * Forwards the flag unchanged; nothing happens when no presenter is set.
     */
    void notifyStateChanged(boolean state) {
        if (iset != null) {
            ((SettingPresenter) iset).onStateChanged(state);
        }
    }

    CollectFragment createCollectFragment() {
        CollectFragment fragment = new CollectFragment();
        fragment.setIBaseNewFragmnet(new CollectListener(this));
        return fragment;
    }

    UserModifyInfoFragment createModifyInfoFragment() {
        UserModifyInfoFragment fragment = new UserModifyInfoFragment();
        fragment.setIBaseNewFragmnet(new ModifyInfoListener(this));
        return fragment;
    }

    CompanyListFragment createCompanyListFragment() {
        CompanyListFragment fragment = new CompanyListFragment();
        fragment.setIBaseNewFragmnet(new CompanyListListener(this));
        fragment.setType(1);
        return fragment;
    }

    PersonSetFragment createPersonSetFragment() {
        PersonSetFragment fragment = new PersonSetFragment();
        fragment.setIBaseNewFragmnet(new PersonSetListener(this));
        return fragment;
    }

    CodeFragment createCodeFragment() {
        CodeFragment fragment = new CodeFragment();
        fragment.setIBaseNewFragmnet(new CodeListener(this));
        return fragment;
    }

    UserModifyPwdFragment createModifyPwdFragment() {
        UserModifyPwdFragment fragment = new UserModifyPwdFragment();
        fragment.setIBaseNewFragmnet(new ModifyPwdListener(this));
        return fragment;
    }

    UserModifyEmailFragment createModifyEmailFragment() {
        UserModifyEmailFragment fragment = new UserModifyEmailFragment();
        fragment.setIBaseNewFragmnet(new ModifyEmailListener(this));
        return fragment;
    }

    UserModifyEmailChangeFragment createModifyEmailChangeFragment() {
        UserModifyEmailChangeFragment fragment = new UserModifyEmailChangeFragment();
        fragment.setIBaseNewFragmnet(new ModifyEmailChangeListener(this));
        return fragment;
    }

    @Override
    public void handlerChangeNight(boolean isNight) {
        // The base handling runs before the current child is told, and the cast requires that
        // child to be a BaseNewFragment.
        super.handlerChangeNight(isNight);
        ((BaseNewFragment) getCurrentFragment()).handlerChangeNight(isNight);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results delivered to this tab are handed on to the child on screen, after the base class
        // has seen them.
        getCurrentFragment().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ((BaseNewFragment) getCurrentFragment()).onHiddenChanged(hidden);
        // Only the root page receives the uid, read through ThemeUtil for the hosting activity
        // each time visibility changes. Other sub-pages just get the hidden flag.
        if (getCurrentFragment() instanceof PersonCenterFragment) {
            int uid = ThemeUtil.getUid(getActivity());
            ((PersonCenterFragment) getCurrentFragment()).updateUid(uid);
        }
    }

}
