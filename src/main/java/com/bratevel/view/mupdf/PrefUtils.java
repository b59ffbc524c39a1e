/*
 * Static helpers that write single values to private SharedPreferences using commit, which writes
 * synchronously. Integers go to one of two preference files depending on the method, and booleans
 * go to a third.
 */
package com.bratevel.view.mupdf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 对xml 文件的存取的快捷手段
 * 
 */
public final class PrefUtils {

	public static void saveInt(Context cxt, String key, int value) {
		SharedPreferences sp = cxt.getSharedPreferences("mId_info", Context.MODE_PRIVATE);
		// commit blocks until the value is written, and its success result is not checked here.
		sp.edit().putInt(key, value).commit();
	}

	public static void saveBoolean(Context cxt, String key, boolean value) {
		SharedPreferences sp = cxt.getSharedPreferences("mId_decode", Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, value).commit();
	}

	public static boolean loadBoolean(Context cxt, String key) {
		SharedPreferences sp = cxt.getSharedPreferences("mId_decode", Context.MODE_PRIVATE);
		return sp.getBoolean(key, true);// 如果没有解码过，默认为true
	}
	
	
	public static void saveArticleInt(Context cxt, String key, int value) {
		SharedPreferences sp = cxt.getSharedPreferences("mId_article", Context.MODE_PRIVATE);
		sp.edit().putInt(key, value).commit();
	}
}
