package com.bratevel.res.dimens;

/**
 * 资源 ID 常量
 */
public final class IntegerIds {
	/**
	 * A static final int literal, inlined by callers; edits take effect only after recompiling
	 * them.
	 */
	public static final int maxIntegerId = 0x7f010000;

}
