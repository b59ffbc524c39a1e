/*
 * Callbacks from the magazine screen: company and category clicks, detail opening, a filtered
 * magazine list, and card opening, plus a check for whether it is the current fragment.
 */
package com.bratevel.common.reader.fragment.ifc;

import com.bratevel.common.bean.CompanyCardBean;

/**
 * MagzineFragment通信接口
 */
public interface IMagzineFragment extends IBaseNewFragmnet {
    public void clickCompany();
    public void clickCategory();

    public void clickMagazineDetail(String magId, boolean fromUsualReading);
    public boolean isCurrFragment();

    void gotoMagzineList(String magId,String keyword ,String areaName,String year,String month);
    void gotoCompanyCardOpen(CompanyCardBean bean);
}
