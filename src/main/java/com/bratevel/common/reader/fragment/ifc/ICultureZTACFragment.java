/*
 * Callback to navigate from the ZTAC screen to the company card screen.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface ICultureZTACFragment extends IBaseNewFragmnet {
    void gotoCompanyCardFragment();
}
