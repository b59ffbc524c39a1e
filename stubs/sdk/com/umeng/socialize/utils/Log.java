// Stand-in for Umeng social SDK v4's Log (not served): writes to Android's log.
package com.umeng.socialize.utils;

public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
