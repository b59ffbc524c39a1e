package com.bratevel.res.layouts;

/**
 * 资源 ID 常量
 */
public final class BoolIds {
	/**
	 * A compile-time constant, so callers inline it and need recompiling after an edit.
	 */
	public static final int flagId = 0x7f0b00ab;

}
