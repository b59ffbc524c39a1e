package com.bratevel.res.layouts;

/**
 * 资源 ID 常量
 */
public final class ThemeIds {
	/**
	 * A constant that callers copy at compile time; rebuild them when it changes.
	 */
	public static final int themeId = 0x7f03014f;

}
