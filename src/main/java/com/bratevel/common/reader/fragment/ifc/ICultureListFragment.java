/*
 * Navigation callbacks from the culture list to its sub-screens; most of them take an orgId, and
 * the Hudong and AC targets also take an isSpecial flag.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface ICultureListFragment extends IBaseNewFragmnet {

    void gotoCulturePwallFragment(String orgId);
    void gotoCultureDevelopeFragment();
    void gotoCultureAnnoFragment(String orgId);
    void gotoCultureActFragment(String orgId);
    void gotoCultureHudongFragment(boolean isSpecial ,String orgId);
    void gotoCultureACFragment(boolean isSpecial ,String orgId);

}
