// Stand-in for the app's bundled runtime-permission helper (shape of anthonycr "Grant" PermissionsManager),
// which ships under several shrunk/renamed names (com.permission.*, com.runtime.permission, com.b.a).
// This is the ONE manager: the other names extend it and share its singleton. Real work through
// Android's runtime permission calls; requests wait here until the caller forwards the results.
package com.permission.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PermissionManager {
	private static final int REQUEST_CODE = 1;
	private static final PermissionManager INSTANCE = new PermissionManager();

	/** Callbacks waiting for results, each with the permissions it still waits for. */
	private final Map<PermissionCallback, Set<String>> pending = new LinkedHashMap<PermissionCallback, Set<String>>();

	protected PermissionManager() {
	}

	public static PermissionManager getInstance() {
		return INSTANCE;
	}

	public boolean hasPermission(Context context, String[] permissions) {
		return missing(context, permissions).length == 0;
	}

	public void requestPermissionsIfNecessary(Fragment fragment, String[] permissions, PermissionCallback callback) {
		Activity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		String[] missing = missing(activity, permissions);
		if (register(missing, callback)) {
			fragment.requestPermissions(missing, REQUEST_CODE);
		}
	}

	public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
		String[] missing = missing(activity, permissions);
		if (register(missing, callback)) {
			ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
		}
	}

	/** Hands the results of a request to the callbacks waiting for them. */
	public synchronized void notifyPermissionsChange(String[] permissions, int[] grantResults) {
		int n = Math.min(permissions.length, grantResults.length);
		List<PermissionCallback> granted = new ArrayList<PermissionCallback>();
		List<PermissionCallback> denied = new ArrayList<PermissionCallback>();
		Iterator<Map.Entry<PermissionCallback, Set<String>>> it = pending.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<PermissionCallback, Set<String>> entry = it.next();
			Set<String> waiting = entry.getValue();
			for (int i = 0; i < n; i++) {
				if (!waiting.remove(permissions[i])) {
					continue;
				}
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					denied.add(entry.getKey());
					it.remove();
					break;
				}
				if (waiting.isEmpty()) {
					granted.add(entry.getKey());
					it.remove();
					break;
				}
			}
		}
		for (PermissionCallback callback : granted) {
			callback.onGranted();
		}
		for (PermissionCallback callback : denied) {
			callback.onDenied();
		}
	}

	// The names the app calls these under elsewhere.

	public boolean hasPermissions(Context context, String[] permissions) {
		return hasPermission(context, permissions);
	}

	public boolean checkPermission(Context context, String[] permissions) {
		return hasPermission(context, permissions);
	}

	public void requestPermission(Fragment fragment, String[] permissions, PermissionCallback callback) {
		requestPermissionsIfNecessary(fragment, permissions, callback);
	}

	public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
		notifyPermissionsChange(permissions, grantResults);
	}

	public void handlePermissionsResult(String[] permissions, int[] grantResults) {
		notifyPermissionsChange(permissions, grantResults);
	}

	private static String[] missing(Context context, String[] permissions) {
		List<String> missing = new ArrayList<String>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		return missing.toArray(new String[0]);
	}

	/** Answers at once when nothing is missing; else queues the callback. True when a request must be made. */
	private boolean register(String[] missing, PermissionCallback callback) {
		if (missing.length == 0) {
			if (callback != null) {
				callback.onGranted();
			}
			return false;
		}
		if (callback != null) {
			synchronized (this) {
				Set<String> waiting = new HashSet<String>();
				for (String permission : missing) {
					waiting.add(permission);
				}
				pending.put(callback, waiting);
			}
		}
		return true;
	}
}
