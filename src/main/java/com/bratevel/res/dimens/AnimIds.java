/*
 * Holds three fixed public int constants used as resource IDs.
 */
package com.bratevel.res.dimens;

/**
 * 资源 ID 常量
 */
public final class AnimIds {
	public static final int fadeInId = 0x7f0201ca;
	public static final int fadeOutId = 0x7f0201cb;
	public static final int slideInId = 0x7f0201cc;

}
