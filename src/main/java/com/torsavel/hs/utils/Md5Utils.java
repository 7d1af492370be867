/*
 * Computes MD5 digests of a file's contents or of a string's bytes and renders them as hex text.
 * Both paths pass the raw digest through toHex, which emits lowercase digits; md5 then upper-cases
 * them, and md5Lowercase lowers that result again.
 */
package com.torsavel.hs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
	public static String getFileMd5(File file) {
		String strMd5 = null;
		MessageDigest digest = null;
		FileInputStream in = null;
		byte[] buffer = new byte[2048];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			// Reads the file in 2048-byte chunks so it is never held whole in memory, and hashes
			// only the len bytes each read actually filled.
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			strMd5 = toHex(digest.digest());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Stays null when any step fails, for example a missing or unreadable file.
		return strMd5;
	}

	/**
	 * MD5加密
	 *
	 * @param info
	 *            需要加密的内容
	 * @return 返回 info的md5值
	 */
	public static String md5(String info) {
		String ret = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII text can hash differently
			// under different defaults.
			md.update(info.getBytes());
			ret = toHex(md.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		if (ret != null) {
			return ret.toUpperCase();
		}
		return ret;
	}


	private static byte HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	private static String toHex(byte[] b) {
		byte[] buff = new byte[2 * b.length];
		int k = 0;
		for (byte aB : b) {
			// Takes the high nibble. For byte 0xAB (-85), the shift sign-extends to 0xFA, and
			// masking with 0xf gives 0xA, which maps to 'a'. The low nibble 0xB then gives 'b'.
			buff[k++] = HEX_DIGITS[(aB >> 4) & 0xf];
			buff[k++] = HEX_DIGITS[aB & 0xf];
		}
		return new String(buff);
	}

	public static String md5Lowercase(String info) {
		return md5(info).toLowerCase();
	}

}
