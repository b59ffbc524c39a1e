/*
 * Callback to navigate from the Hudong screen to the company card screen.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface ICultureHudongFragment extends IBaseNewFragmnet {

    void gotoCompanyCardFragment();

}
