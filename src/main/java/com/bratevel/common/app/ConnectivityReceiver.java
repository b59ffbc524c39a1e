/*
 * Reacts to connectivity broadcasts registered by MyApplication. When either the mobile or the
 * Wi-Fi network reports connected, ImageLoaderFacade re-reads its image-loading setting with the
 * application context; with neither connected, nothing happens.
 */
package com.bratevel.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bratevel.imagefacade.ImageLoaderFacade;

final class ConnectivityReceiver extends BroadcastReceiver {
	final MyApplication application;

	ConnectivityReceiver(MyApplication application) {
		super();
		this.application = application;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// The null checks cover devices that lack a network of that type, for which getNetworkInfo
		// returns null.
		if (mobNetInfo != null && mobNetInfo.isConnected() || wifiNetInfo != null && wifiNetInfo.isConnected()) {
			ImageLoaderFacade.updateLoadImagesSetting(this.application.getApplicationContext());
		}
	}
}
