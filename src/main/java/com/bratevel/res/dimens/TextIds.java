package com.bratevel.res.dimens;

/**
 * 资源 ID 常量
 */
public final class TextIds {
	/**
	 * Inlined at compile time, so callers see a new value only after rebuilding.
	 */
	public static final int titleTextId = 0x7f0900bc;
}
