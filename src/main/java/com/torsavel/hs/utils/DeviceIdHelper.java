/*
 * Builds a device identifier from several sources: a digit string derived from Build fields, the
 * IMEI, the Android ID, the Wi-Fi MAC and the Bluetooth MAC. These are joined, hashed with MD5 and
 * written as 32 uppercase hex characters. A single process-wide instance keeps the first Context
 * it was given and caches the result, so only the first successful call reads the system services.
 */
package com.torsavel.hs.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 设备ID工具类
 */
public class DeviceIdHelper {

    private Context context;

    private DeviceIdHelper(Context context) {
        this.context = context;
    }

    private static DeviceIdHelper instance;

    /**
     * Uses double-checked creation. The Context from the first call is kept, and any Context
     * passed later is ignored.
     */
    public static DeviceIdHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdHelper.class) {
                if (instance == null) {
                    instance = new DeviceIdHelper(context);
                }
            }

        }
        return instance;
    }

    /**
     * Stays empty until the first computation finishes; getDeviceId2 treats an empty value as not
     * yet computed.
     */
    private String cachedId = "";

    public String getDeviceId2() {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        // After a fixed prefix, each of the 13 Build fields adds the last decimal digit of its
        // length. For example, a BRAND of length 12 adds the digit 2.
        String m_szDevIDShort =
                "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                        (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                        (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                        (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                        (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                        (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                        (Build.USER.length() % 10);
        String m_szImei = "";
        String m_szAndroidID = "";
        String m_szWLANMAC = "";
        String m_szBTMAC = "";
        // The phone, Wi-Fi and Bluetooth reads each sit in their own try block, so a missing
        // permission or service leaves only that part empty instead of aborting the whole ID.
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            m_szImei = TelephonyMgr.getDeviceId(); // Requires READ_PHONE_STATE
        } catch (Exception e) {
        }


        m_szAndroidID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
        }

        try {
            BluetoothAdapter m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (m_BluetoothAdapter != null) {
                m_szBTMAC = m_BluetoothAdapter.getAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order of concatenation determines the hash, so reordering the parts changes every
        // device's ID. A null part is appended as the text null.
        final String m_szLongID = m_szImei + m_szDevIDShort + m_szAndroidID + m_szWLANMAC + m_szBTMAC;
        // compute md5
        MessageDigest m = null;
        try {
            m = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
        // get md5 bytes
        byte p_md5Data[] = m.digest();
        // create a hex string
        String m_szUniqueID = new String();
        // MD5 yields 16 bytes. Each byte is masked to 0–255 and written as two hex digits, so byte
        // 0x0A goes through the padding branch to give "0a", and the final string has 32
        // characters.
        for (int i = 0; i < p_md5Data.length; i++) {
            int b = (0xFF & p_md5Data[i]);
            // if it is a single digit, make sure it have 0 in front (proper padding)
            if (b <= 0xF)
                m_szUniqueID += "0";
            // add number to string
            m_szUniqueID += Integer.toHexString(b);
        }

        // Uppercasing turns "0a" into "0A". Later calls return the cached copy unchanged.
        m_szUniqueID = m_szUniqueID.toUpperCase();
        cachedId = m_szUniqueID;
        return m_szUniqueID;
    }

}
