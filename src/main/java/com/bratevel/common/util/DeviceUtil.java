/*
 * Static lookups for device and app identity. getDeviceId prefers the system ANDROID_ID and falls
 * back to getUdid, which generates a random UUID once and keeps it in AppPrefs; getMachineCode
 * returns that same value. Version lookups go through getPackageInfo and give 0 or an empty string
 * when the package cannot be found.
 */
package com.bratevel.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备与版本信息
 */
public final class DeviceUtil {

	/**
	 * 机器码: 系统的ANDROID_ID, 读不到时用本机保存的udid
	 */
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return TextUtils.isEmpty(id) ? getUdid(context) : id;
	}

	public static String getMachineCode(Context context) {
		return getDeviceId(context);
	}

	/**
	 * 安装后首次生成并保存的唯一标识
	 */
	public static synchronized String getUdid(Context context) {
		String uuid = AppPrefs.getUuid(context);
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			AppPrefs.saveUuid(context, uuid);
		}
		return uuid;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? "" : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Callers turn this null into their defaults: 0 for the code, an empty string for the
			// name.
			return null;
		}
	}
}
