/*
 * Applies a location result: it clears LocationManager.lastLocation, shows city plus district,
 * stores the result as the selected city, and seeds the recent list with it if none exists.
 */
package com.bratevel.common.city.select;

import android.text.TextUtils;

import com.bratevel.common.account.LocationCallback;
import com.bratevel.common.account.LocationManager;
import com.bratevel.common.bean.ShareInfo;

import java.util.ArrayList;

final class LocateResultCallback implements LocationCallback {

	final CitysActivity activity;

	LocateResultCallback(CitysActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLocation(ShareInfo info) {
		LocationManager.lastLocation = null;
		String maxCompel = "";
		
		if(activity.localCityView != null){
			maxCompel +=info.city;
			if(!TextUtils.isEmpty(info.district)){
				maxCompel +=info.district;
			}
			activity.localCityView.setText(maxCompel);
		}
	
		activity.selectedCity = info;

		if(activity.recentCities == null){
			activity.recentCities = new ArrayList<ShareInfo>();
			// The name is built only when localCityView exists, so city A and district B give AB;
			// without the view it stays empty.
			activity.selectedCity.fullName = maxCompel;
			activity.recentCities.add(activity.selectedCity);
			activity.historyAdapter.setCities(activity.recentCities);
		}

	}
}
