/*
 * Handles each fix from the location client started by LocationManager. The first fix that has a
 * non-empty address is turned into a province, city and district, and that ends the search.
 */
package com.bratevel.common.account;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.log.LogUtil;

public final class BaiduLocationListener implements BDLocationListener {
	final LocationManager manager;
	private LocationCallback callback;

	public BaiduLocationListener(LocationManager manager, LocationCallback callback) {
		super();
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location != null) {
			String addr = location.getAddrStr();
			if(!TextUtils.isEmpty(addr)){
				ShareInfo info = new ShareInfo();
				info.province=location.getProvince();
				info.city=location.getCity();
				info.district=location.getDistrict();
				// release() stops the client and sets LocationManager.lastLocation to null, so the
				// new value has to be stored after that call, not before it.
				manager.release();
				LocationManager.lastLocation = info;
				if (callback != null) {
					callback.onLocation(info);
				}
			}
			// A fix without an address is only logged, and the client keeps reporting at its scan
			// interval.
			LogUtil.info("mg", "addr: " + addr);

		}

	}

}
