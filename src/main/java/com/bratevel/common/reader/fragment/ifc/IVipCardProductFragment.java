/*
 * Callback to navigate from card products to company card input.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface IVipCardProductFragment extends IBaseNewFragmnet {

    void gotoCompanyCardInput();

}
