/*
 * Runs one location client at a time behind a lazily created shared instance and hands its fixes
 * to BaiduLocationListener. start() builds and starts the client once, until release() runs.
 * release() unregisters the listener, stops the client and clears the instance, so the next
 * getInstance call builds a fresh manager.
 */
package com.bratevel.common.account;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bratevel.common.bean.ShareInfo;

public final class LocationManager {

	public static LocationManager instance = null;
	public LocationClient client = null;
	public BaiduLocationListener listener = null;
	private Context context;
	public boolean started = false;
	/**
	 * Last resolved area; the listener sets it right after release(), and any later release() sets
	 * it back to null.
	 */
	public static ShareInfo lastLocation;

	private LocationManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the context of the call that creates the instance is kept; later calls ignore the one
	 * they pass.
	 */
	public static LocationManager getInstance(Context context) {
		if (instance == null) {
			instance = new LocationManager(context);
		}
		return instance;
	}

	final void release() {
		if (client != null && listener != null) {
			client.unRegisterLocationListener(listener);
		}
		if (client != null && client.isStarted()) {
			client.stop();
		}
		started = false;
		lastLocation = null;
		listener = null;
		client = null;
		instance = null;

	}

	public final void stop() {
		release();
	}

	public final void start(LocationCallback callback) {
		// Repeated calls are ignored while a client runs, so a callback passed to such a call is
		// dropped.
		if (!started) {
			started = true;
			client = new LocationClient(context);
			listener = new BaiduLocationListener(this, callback);
			client.registerLocationListener(listener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setAddrType("all");
			option.setCoorType("bd09ll");
			// Fixes are requested every 5000 ms, with GPS on, full address data, bd09ll
			// coordinates and no cached fix.
			option.setScanSpan(5000);
			option.disableCache(true);
			client.setLocOption(option);
			client.start();
		}
	}
}
