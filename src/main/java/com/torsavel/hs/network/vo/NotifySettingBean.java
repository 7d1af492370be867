/*
 * One notification setting: an int value and an enable flag, which are 0 and false when absent.
 */
package com.torsavel.hs.network.vo;

public class NotifySettingBean {
    private int value;
    private boolean enable;

    public int getValue() {
        return value;
    }

    public boolean getEnable() {
        return enable;
    }
}
