/*
 * Callback that reports a chosen MagazineBean through onBookSelected.
 */
package com.bratevel.common.reader.fragment.callback;

import com.bratevel.common.bean.MagazineBean;

public interface BookCallback extends BaseCallback {
	public void onBookSelected(MagazineBean magazine);
}
