/*
 * Computes an MD5 digest of a string and renders it as uppercase hexadecimal through a fixed
 * lookup table.
 */
package com.dt.yqf.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public final class Encode {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private Encode() {
	}

	/**
	 * @return 字符串（UTF-8）的 MD5 摘要，32 位大写十六进制
	 */
	public static String MD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// The & 0x0F after the shift removes sign extension from negative bytes:
				// (byte)0xAB >> 4 is -6, and -6 & 0x0F is 10, giving 'A'.
				out[2 * i] = HEX[(digest[i] >> 4) & 0x0F];
				out[2 * i + 1] = HEX[digest[i] & 0x0F];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
			// rethrown unchecked instead of declared.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
