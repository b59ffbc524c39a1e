/*
 * Holds three fixed public int constants used as resource IDs.
 */
package com.bratevel.res.values;

/**
 * 资源 ID 常量
 */
public final class ResourceIds {
	public static final int firstId = 0x7f0b0088;
	public static final int secondId = 0x7f0b0089;
	public static final int thirdId = 0x7f0b008a;

}
