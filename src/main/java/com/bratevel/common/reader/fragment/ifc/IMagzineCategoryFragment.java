/*
 * Navigation callbacks for opening a magazine detail or a category's magazine list.
 */
package com.bratevel.common.reader.fragment.ifc;

/**
 * MagzineCategoryFragment通信接口
 */
public interface IMagzineCategoryFragment extends IBaseNewFragmnet{
    public void clickMagzineDetail(String magId);

    public void gotoMagzineList(String categoryName ,String firstCateId,String sortId,String sortTitle);

}
