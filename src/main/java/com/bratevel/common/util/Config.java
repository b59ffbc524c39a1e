package com.bratevel.common.util;

/**
 * Global build flags. debug is not final and can change at runtime.
 */
public final class Config {
	public static boolean debug = false;	// true 为 Debug模式 false 为 Release模式

}
