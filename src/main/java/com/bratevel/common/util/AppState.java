/*
 * Holds process-wide runtime state as public static fields that any class reads and writes
 * directly, with no locking. Nothing here saves them, so each field starts again from the value
 * shown whenever the process starts.
 */
package com.bratevel.common.util;

import com.bratevel.common.bean.ListItemSubMediaBean;
import com.bratevel.common.bean.CategoryInfo;

import java.util.List;
import java.util.Map;

/**
 * 全局运行时状态
 */
public final class AppState {

	/**
	 * mapCache and the List fields are raw types, so callers must cast whatever they take out.
	 */
	public static Map mapCache = null;

	public static List listCache = null;
	public static CategoryInfo currentMagazine = null;
	public static List currentList = null;
	public static ListItemSubMediaBean currentSubMedia = null;
	public static List favoriteList = null;
	public static com.bratevel.common.bean.MagazineBean currentUser = null;
	public static String currentUrl = null;
	public static String currentTitle = null;
	public static String lastKeyword = null;
	public static int currentPage = 0;
	public static int downloadCount = 0;
	public static String currentPath = null;
	public static int fontScale = 1;
	public static boolean hasNetwork = false;

	public static boolean isPlaying = false;

	public static int selectedIndex = -1;

	public static boolean isReading = false;
	/** Set when the culture list must reload on its next resume. */
	public static boolean needRefresh = false;

	public static String magazineId = null;
}
