/*
 * Computes MD5 digests as hex strings, for a text or for a whole file. Both paths feed bytes into
 * MessageDigest and turn the 16-byte digest into 32 hex characters through toHex. md5 then
 * uppercases the result, while md5File keeps toHex's lowercase output. Either returns null when
 * the digest cannot be made.
 */
package com.torsavel.hs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    private static byte[] HEX_CHARS = {(byte) '0', (byte) '1', (byte) '2', (byte) '3',
            (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
            (byte) 'a', (byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f'};

    public static String md5(String text) {
        String resultString = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes according to
            // that charset.
            digest.update(text.getBytes());
            resultString = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return (resultString != null) ? resultString.toUpperCase() : resultString;
    }

    public static String md5Lower(String text) {
        return md5(text).toLowerCase();
    }

    public static String md5File(File file) {
        String resultString = null;
        FileInputStream instream = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            instream = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int len;
            // Reads 2048 bytes at a time so large files need not fit in memory; only the len bytes
            // actually read are digested.
            while ((len = instream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }

            resultString = toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultString;

    }

    private static String toHex(byte[] data) {
        byte[] chars = new byte[2 * data.length];
        int pos = 0;
        for (byte b : data) {
            // Masking after the shift drops the sign extension: byte 0xAB gives high nibble a and
            // low nibble b, so "ab".
            chars[pos++] = HEX_CHARS[b >> 4 & 0x0f];
            chars[pos++] = HEX_CHARS[b & 0x0f];
        }

        return new String(chars);
    }

}
