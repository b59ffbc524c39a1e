/*
 * Callbacks from a magazine detail screen: company card input or open, login, another magazine's
 * detail, more articles, and a magazine list filtered by sort.
 */
package com.bratevel.common.reader.fragment.ifc;

import com.bratevel.common.bean.CompanyCardBean;

public interface IMagzineDetailFragment  extends IBaseNewFragmnet{
    public void gotoCompanyCardInput();
    public void gotoCompanyCardOpen(CompanyCardBean bean);

    public void gotoLogin();

    public void clickMagzineDetailByMagId(String magId);

    public void clickMoreArticalByMagId(String magId, String categoryId, boolean isIntroduction, String title);

    public void gotoMagzineListByMagId(String magId,String categoryName,String sortId,String sortTitle);
}
