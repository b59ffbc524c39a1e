/*
 * Turns a string of hex digit pairs into bytes, one byte per pair, high digit first.
 */
package com.bratevel.common.codec;

/**
 * 十六进制字符串解码
 */
public final class DecodeUtil {

	/**
	 * "e4bda0" -> {0xe4, 0xbd, 0xa0}; 长度为奇数或含非十六进制字符时抛IllegalArgumentException
	 */
	public static byte[] decode(String hex) {
		int len = hex.length();
		if (len % 2 != 0) {
			throw new IllegalArgumentException("odd length: " + len);
		}
		byte[] out = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			int high = Character.digit(hex.charAt(i), 16);
			int low = Character.digit(hex.charAt(i + 1), 16);
			if (high < 0 || low < 0) {
				throw new IllegalArgumentException("not hex at " + i);
			}
			// Pairs above 7f give negative bytes through the cast, e.g. 'f','f' gives (15 << 4) |
			// 15 = 255, stored as -1.
			out[i / 2] = (byte) ((high << 4) | low);
		}
		return out;
	}
}
