/*
 * Computes MD5 digests of a byte array, a file or a stream and renders them as 32 lowercase hex
 * characters through the shared hexDigits table. The digest methods return null instead of
 * throwing when anything fails.
 */
package com.garlaren.taxiu.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/*************
 * MD5摘要工具类
 */
public class MD5 {
	final static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	public final static String getMessageDigest(byte[] buffer) {
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			// 使用指定的字节更新摘要
			mdTemp.update(buffer);
			// 获得摘要
			byte[] md = mdTemp.digest();
			// 把摘要转换成十六进制的字符串形式
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// Operator precedence makes this (byte0 >>> 4) & 0xf, which masks off sign
				// extension. For example, byte 0xAB (-85) gives 'a' then 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			return new String(str);
		} catch (Exception e) {
			// Any exception yields null instead of propagating.
			return null;
		}
	}

	/**
	 * ***********************
	 * 字节数组转换为小写十六进制字符串
	 * *************************
	 */
	public static String toHexString(byte[] b) {
		StringBuilder hexString = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			hexString.append(hexDigits[(b[i] & 0xf0) >>> 4]);
			hexString.append(hexDigits[b[i] & 0x0f]);
		}
		return hexString.toString();
	}

	// s为文件名
	public static String md5sum(String s) {
		MessageDigest md5;
		InputStream in;
		byte[] buffer = new byte[1024];
		int length = 0;
		try {
			in = new FileInputStream(s);
			md5 = MessageDigest.getInstance("MD5");
			// Reads in 1024-byte chunks and feeds only the bytes actually read. read returns -1 at
			// end of stream, which ends the loop.
			while ((length = in.read(buffer)) > 0) {
				md5.update(buffer, 0, length);
			}
			in.close();
		} catch (Exception e) {
			System.out.println("error");
			return null;
		}
		return toHexString(md5.digest());
	}

	// is为输入流，读完后关闭
	public static String md5sum(InputStream is) {
		MessageDigest md5;
		InputStream in = null;

		byte[] buffer = new byte[1024];
		int length = 0;
		try {
			in = is;
			md5 = MessageDigest.getInstance("MD5");
			while ((length = in.read(buffer)) > 0) {
				md5.update(buffer, 0, length);
			}
			in.close();
		} catch (Exception e) {
			System.out.println("error");
			return null;
		}
		return toHexString(md5.digest());
	}

}
