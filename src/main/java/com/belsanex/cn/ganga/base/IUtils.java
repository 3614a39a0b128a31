/*
 * Static helper that formats byte arrays as text for logs.
 */
package com.belsanex.cn.ganga.base;

import java.util.Arrays;

public final class IUtils {

	/**
	 * @return the bytes' numbers as text, e.g. "[99, 111]"
	 */
	public static String bytesToString(byte[] bytes) {
		// Arrays.toString gives "null" for a null array instead of throwing.
		return Arrays.toString(bytes);
	}
}
