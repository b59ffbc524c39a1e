/*
 * logEvent appends each event to a local file as one JSON line holding the caller's params, the
 * event name and a time in seconds. upload later reads all lines of the given file on a pool
 * thread and posts them with the given params under "events". It deletes the file only if the
 * reply's status is 1, so on any other outcome the lines stay for a later upload. logEvent and
 * doUpload are synchronized on this instance, so an append can't interleave with a read and
 * delete.
 */
package com.bratevel.analytics.core;

import android.text.TextUtils;

import com.bratevel.common.task.TaskExecutor;
import com.bratevel.common.util.AppUtils;
import com.bratevel.data.json.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Map;

/**
 * 统计事件: 事件先逐行写入本地事件日志, 启动时连同设备参数一起上传, 上传成功后清空日志
 */
public final class AnalyticsManager {
	private static final String UPLOAD_URL = "http://reader.example/v1/event/upload";
	private static AnalyticsManager instance;

	private AnalyticsManager() {
	}

	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized AnalyticsManager getInstance() {
		if (instance == null) {
			instance = new AnalyticsManager();
		}
		return instance;
	}

	/**
	 * 记录一个事件, 参数按json写在事件名和时间之后
	 */
	public final synchronized void logEvent(String event, Map<String, Object> params) {
		String path = AppUtils.getEventLogPath();
		FileWriter writer = null;
		try {
			// params are copied first, so any "event" or "time" keys in params are overwritten.
			JSONObject line = new JSONObject(params);
			line.put("event", event);
			line.put("time", System.currentTimeMillis() / 1000);
			AppUtils.ensureParentDirExists(path);
			writer = new FileWriter(path, true);
			writer.write(line.toString());
			writer.write("\n");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 上传事件日志, 在应用的线程池中执行
	 */
	public final void upload(final String path, final Map params) {
		TaskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				doUpload(path, params);
			}
		});
	}

	private synchronized void doUpload(String path, Map params) {
		File file = new File(path);
		if (!file.exists()) {
			return;
		}
		BufferedReader reader = null;
		try {
			JSONArray events = new JSONArray();
			reader = new BufferedReader(new FileReader(file));
			String line;
			// A line that isn't valid JSON throws, which skips the post and leaves the file as it
			// is.
			while ((line = reader.readLine()) != null) {
				if (!TextUtils.isEmpty(line)) {
					events.put(new JSONObject(line));
				}
			}
			if (events.length() == 0) {
				return;
			}
			JSONObject body = new JSONObject(params);
			body.put("events", events);
			String result = new ApiClient().postJson(UPLOAD_URL, body.toString());
			if (result != null && new JSONObject(result).optInt("status") == 1) {
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
