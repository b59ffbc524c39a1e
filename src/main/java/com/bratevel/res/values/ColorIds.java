package com.bratevel.res.values;

/**
 * 资源 ID 常量
 */
public final class ColorIds {
	/**
	 * A constant int, inlined by callers at compile time; changing it needs recompiling them.
	 */
	public static final int primaryColorId = 0x7f030036;

}
