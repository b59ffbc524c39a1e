package com.bratevel.common.reader.fragment.callback;

import com.bratevel.common.bean.PhotoWallBean;

/**
 * 照片墙回调
 */
public interface PhotoWallCallback extends BaseCallback {
	public void showPhotoList(PhotoWallBean bean);
}
