/*
 * Callback to open a company card with the entered card bean.
 */
package com.bratevel.common.reader.fragment.ifc;

import com.bratevel.common.bean.CompanyCardBean;

public interface ICompanCardInputFragment extends IBaseNewFragmnet{
    public void gotoCompanyCardOpen(CompanyCardBean bean);
}
