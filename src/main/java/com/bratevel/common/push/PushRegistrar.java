/*
 * Starts the push SDK and, until a successful registration is recorded in preferences, sets an
 * alias (MD5 of the device ID) and tags from stored location info. Success flows through
 * AliasCallback, then RegisterTask on a background executor, then ShowTaskFinished posted to this
 * handler.
 */
package com.bratevel.common.push;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.bratevel.common.account.DataRepository;
import com.bratevel.common.bean.ShareInfo;
import com.bratevel.common.log.LogUtil;
import com.bratevel.common.util.AppPrefs;
import com.bratevel.common.util.AppUtils;
import com.bratevel.common.util.DeviceUtil;

import java.util.HashSet;
import java.util.Set;

public final class PushRegistrar {
	Context context;
	DataRepository store;
	/**
	 * Bound to the constructing thread's Looper, where ShowTaskFinished later runs.
	 */
	Handler handler = new Handler();

	public PushRegistrar(Context context) {
		this.context = context;
		this.store = DataRepository.getInstance(context);
	}

	public final void initPush() {
		String registerToken = AppUtils.md5(DeviceUtil
				.getDeviceId(context));
		LogUtil.error("msg", registerToken);

		JPushInterface.init(context);
		JPushInterface.setDebugMode(false); // 设置开启日志,发布时请关闭日志
		ShareInfo localGeoInfo = AppPrefs.getGeoInfo(context);
		// The SDK is initialised on every call; alias and tags are sent only while no success is
		// recorded.
		if (AppPrefs.isPushToken(context))
			return;

		// Stays null without location info; blank fields are skipped, so the set may be empty.
		Set<String> initalTagSet = null;
		if (localGeoInfo != null) {
			initalTagSet = new HashSet<String>();
			if (!TextUtils.isEmpty(localGeoInfo.province))
				initalTagSet.add(localGeoInfo.province);
			if (!TextUtils.isEmpty(localGeoInfo.city))
				initalTagSet.add(localGeoInfo.city);
			if (!TextUtils.isEmpty(localGeoInfo.district))
				initalTagSet.add(localGeoInfo.district);
			if (!TextUtils.isEmpty(localGeoInfo.code))
				initalTagSet.add(localGeoInfo.code);
		}
		AliasCallback aliasCallback = new AliasCallback(this,
				registerToken, localGeoInfo);
		JPushInterface.setAliasAndTags(context, registerToken, initalTagSet,
				aliasCallback);
	}
}
