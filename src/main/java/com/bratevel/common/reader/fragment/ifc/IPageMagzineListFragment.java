/*
 * Callback to open a magazine detail by id from a list page.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface IPageMagzineListFragment extends IBaseNewFragmnet {
    void clickMagzineDetailByMagId(String magId);
}
