/*
 * Callback reporting a successful login, carrying an int tag.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface IUserLoginRegisterFragment extends IBaseNewFragmnet{

	void successLogin(int tag);
	
}
