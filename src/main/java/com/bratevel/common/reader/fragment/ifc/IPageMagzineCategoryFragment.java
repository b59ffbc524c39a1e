/*
 * Callback to open a magazine detail by id from a category page.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface IPageMagzineCategoryFragment extends IBaseNewFragmnet {
    void clickMagzineDetailByMagId(String magId);
}
