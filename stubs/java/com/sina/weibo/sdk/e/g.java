// Stand-in for the Sina Weibo SDK's MD5 helper (utils.MD5, shortened to e.g).
package com.sina.weibo.sdk.e;

import java.security.MessageDigest;

public class g {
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
