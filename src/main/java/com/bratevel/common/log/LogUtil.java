/*
 * Thin wrappers over android.util.Log that do nothing when enabled is false and otherwise prefix
 * each message with its tag, so tag "mg" and message "x" log "mg:   x".
 */
package com.bratevel.common.log;

import android.util.Log;

public final class LogUtil {
	/**
	 * 是否支持日志 
	 */
	private static boolean enabled =true;
	
	
	/**
	 * 输出错误 
	 */
	public static void error(String tag, String msg) {
		if (enabled) {
			Log.e(tag, tag + ":   " + msg);
		}
	}
	/**
	 * 输出警告
	 */
	public static void warn(String tag, String msg) {
		if (enabled) {
			Log.w(tag, tag + ":   " + msg);
		}
	}
	/**
	 * 输出日志
	 */
	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, tag + ":   " + msg);
		}
	}
	/**
	 * 输出错误日志
	 */
	public static void error(String tag, String msg, Error error) {
		if (enabled) {
			// This overload takes an Error, while exception() takes an Exception.
			Log.e(tag, tag + ":   " + msg, error);
		}
	}
	/**
	 * 输出信息
	 */
	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, tag + ":   " + msg);
		}
	}
	/**
	 * 输出异常
	 */
	public static void exception(String tag, String msg, Exception ex) {
		if (enabled) {
			Log.e(tag, tag + ":   " + msg, ex);
		}
	}
}
