package com.bratevel.common.reader.fragment.ifc;

import com.bratevel.common.bean.MagazineBean;

/**
 * Passes the chosen MagazineBean on to the photo-list navigation.
 */
public interface ICulturePwallFragment extends IBaseNewFragmnet{

    void gotoCulturePhotoListFragment(MagazineBean mDeItemBean);

}
