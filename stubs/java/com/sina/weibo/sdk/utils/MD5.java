// Stand-in for the Sina Weibo SDK's MD5 helper (utils.MD5).
package com.sina.weibo.sdk.utils;

import java.security.MessageDigest;

public class MD5 {
    /** Hex MD5 of the bytes. */
    public static String a(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
