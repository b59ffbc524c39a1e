/*
 * Holds two fixed public int constants used as resource IDs.
 */
package com.bratevel.res.attrs;

/**
 * 资源 ID 常量
 */
public final class AttrIds {
	public static final int firstAttrId = 0x7f03012f;
	public static final int secondAttrId = 0x7f030133;

}
