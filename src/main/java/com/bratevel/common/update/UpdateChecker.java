/*
 * Background thread that asks an update server for the latest version and reports the result to a
 * Handler. run POSTs the JSON request body with postJson, turns the reply into a VersionInfo with
 * parseVersionInfo, and compares its number with the running version. The Handler gets what 0 when
 * the check fails or there is no newer version. It gets what 1, with the VersionInfo as obj, when
 * a newer version exists.
 */
package com.bratevel.common.update;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 版本更新检查线程
 */
public final class UpdateChecker extends Thread {
	private Handler handler;// 消息处理
	private String url;// 请求地址
	private String requestBody;// json请求体
	private double currentVersion;// 当前应用版本

	public UpdateChecker(Handler handler, String url, String requestBody,
			double currentVersion) {
		this.handler = handler;
		this.url = url;
		this.requestBody = requestBody;
		this.currentVersion = currentVersion;
	}

	/**
	 * 解析版本信息
	 */
	private static VersionInfo parseVersionInfo(String content) {

		VersionInfo versionInfo = null;
		// A null or empty reply yields null without parsing; postJson returns null on any error.
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject json = new JSONObject(content);
				versionInfo = new VersionInfo();

				int status = json.optInt("status");
				// Only status 1 carries a data object, and status 1 without data makes the whole
				// result null. Any other status keeps a VersionInfo with only status and error
				// set.
				if (status == 1) {
					JSONObject data = json.optJSONObject("data");
					if (data != null) {
						versionInfo.setDescription(data
								.optString("description"));
						versionInfo.setDownloadUrl(data
								.optString("download_url"));
						versionInfo.setNumber(data.optDouble("number"));
						versionInfo.setReleaseTime(data
								.optString("release_time"));
					} else {
						return null;
					}
				}
				versionInfo.setStatus(status);
				versionInfo.setError(json.optString("error"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return versionInfo;
	}

	/**
	 * 获取json信息
	 */
	private static String postJson(String url, String json) {
		HttpURLConnection urlConn = null;
		try {
			urlConn = (HttpURLConnection) new URL(url).openConnection();
			urlConn.setRequestMethod("POST");
			urlConn.setDoOutput(true);// 允许写入
			urlConn.setDoInput(true);
			urlConn.setConnectTimeout(10000);
			urlConn.setReadTimeout(10000);
			// 发送请求
			urlConn.setRequestProperty("Content-Type",
					"application/json; charset=UTF-8");
			urlConn.setRequestProperty("User-Agent", "NetFox");
			byte[] outputInBytes = json.getBytes("utf8");
			urlConn.getOutputStream().write(outputInBytes);
			urlConn.getOutputStream().flush();
			urlConn.getOutputStream().close();

			// getInputStream throws for HTTP error statuses, so those replies go to the catch and
			// the method returns null.
			InputStream is = urlConn.getInputStream();
			StringBuffer out = new StringBuffer();
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			String line = null;
			while ((line = br.readLine()) != null) {
				out.append(line);
			}
			is.close();
			return out.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return null;
	}

	@Override
	public final void run() {
		String resp = postJson(url, requestBody);
		VersionInfo versionInfo = parseVersionInfo(resp);
		// The status test comes first, so getNumber, a Double that stays null unless data was
		// parsed, is only unboxed for status 1. For example, a current version of 1.2 and a server
		// version of 1.3 give what 1, while a server version of 1.2 gives what 0.
		if (versionInfo == null || versionInfo.getStatus() != 1
				|| versionInfo.getNumber() <= currentVersion) { // 检查失败或没有版本更新
			handler.sendEmptyMessage(0);
		} else {
			Message msg = new Message();
			msg.what = 1;
			msg.obj = versionInfo;
			handler.sendMessage(msg);
		}
	}
}
