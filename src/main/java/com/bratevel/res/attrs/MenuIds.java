package com.bratevel.res.attrs;

/**
 * 资源 ID 常量
 */
public final class MenuIds {
	/**
	 * Callers embed this constant when compiled; change it only together with a rebuild.
	 */
	public static final int mainMenuId = 0x7f090168;

}
