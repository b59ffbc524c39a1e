/*
 * Callbacks for a saved profile edit and opening the password change.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface IUserModifyInfoFragment extends IBaseNewFragmnet{
    public void modifyInfoSuccess();
    public void clickGotoModifyPwd();
}
