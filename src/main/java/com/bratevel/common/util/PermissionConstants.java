/*
 * Groups runtime permissions into arrays that callers check or request as one set. hasPermission
 * hands a whole group to the PermissionManager singleton. openAppSettings sends the user to this
 * app's system details page, where they can grant what was refused.
 */
package com.bratevel.common.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.permission.helper.PermissionManager;

/**
 * 运行时权限分组
 */
public final class PermissionConstants {

	/** 启动时需要的权限: 机器码、存储、定位 */
	public static final String[] PERMISSIONS = {
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_FINE_LOCATION };

	/**
	 * Single-entry groups let one permission go through the same array-taking helpers as the
	 * larger sets.
	 */
	public static final String[] CAMERA = { Manifest.permission.CAMERA };

	public static final String[] CALL_PHONE = { Manifest.permission.CALL_PHONE };

	/** 修改头像: 拍照和读写相册 */
	public static final String[] PHOTO_PERMISSIONS = {
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/** 验证码短信 */
	public static final String[] smsPermission = {
			Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS };

	public static final String[] readSmsPermission = { Manifest.permission.READ_SMS };

	public static boolean hasPermission(Activity activity, String[] permissions) {
		return PermissionManager.getInstance().hasPermission(activity, permissions);
	}

	/**
	 * 打开本应用的系统设置页, 由用户手动开启权限
	 */
	public static void openAppSettings(Activity activity) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The "package" scheme with this app's package name opens the settings screen on this
		// app's own page.
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
