/*
 * Callbacks to refresh the bottom magazine tab, change the background, and cancel the circle.
 */
package com.bratevel.common.reader.fragment.ifc;

public interface ISettingMainFragment extends IBaseNewFragmnet {

	public void refreshMainBottomTvMagzine();

	public void changeBgColor(boolean b);

	public void handlerCancleCricle();

}
