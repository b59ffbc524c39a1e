package com.bratevel.common.reader.fragment.ifc;

import com.bratevel.common.bean.CultureDevelopeItemBean;

/**
 * Passes the chosen CultureDevelopeItemBean on to the photo-list navigation.
 */
public interface ICulturePwallFragment extends IBaseNewFragmnet{

    void gotoCulturePhotoListFragment(CultureDevelopeItemBean mDeItemBean);

}
