/*
 * Holds three fixed public int constants used as resource IDs.
 */
package com.bratevel.res.layouts;

/**
 * 资源 ID 常量
 */
public final class ArrayIds {
	public static final int firstArrayId = 0x7f0c0470;
	public static final int secondArrayId = 0x7f0c0471;
	public static final int thirdArrayId = 0x7f0c046e;

}
