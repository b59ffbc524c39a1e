package com.bratevel.res.values;

/**
 * 资源 ID 常量
 */
public final class StyleIds {
	/**
	 * Inlined into callers when compiled, so an edited value reaches them only after a rebuild.
	 */
	public static final int defaultStyleId = 0x7f050000;

}
