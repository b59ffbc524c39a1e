package com.bratevel.res.dimens;

/**
 * 资源 ID 常量
 */
public final class LayoutIds {
	/**
	 * Callers keep their own copy of this constant until they are recompiled.
	 */
	public static final int itemLayoutId = 0x7f030136;

}
