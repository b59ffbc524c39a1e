/*
 * Callback that receives the DownloadInfo held by DepartmentPopup when OK is pressed.
 */
package com.bratevel.common.popup;

import com.bratevel.common.bean.DownloadInfo;

public interface DepartmentSelectListener {
	public void onSelect(DownloadInfo pageInfo);
}
