/*
 * Holds a user-profile response: a result string, a description and an int code wrapping a nested
 * record with a nickname, a numeric user id and avatar URLs at several sizes. It has no logic
 * beyond getters, setters and toString. If it is read with GsonParser, Gson matches JSON keys to
 * these field names by default, so renaming a field changes which key fills it.
 */
package com.torsavel.lib.login.vo;

/**
 * 用户信息
 */
public class XiaomiUser {

    private String result;
    private String description;
    /**
     * Stays null until set; toString then prints the text null for it.
     */
    private UserInfo data;
    /**
     * A primitive int, so it reads 0 when never set, while the three object fields read null.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public UserInfo getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public String getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "XiaomiUser{" +
                "result='" + result + '\'' +
                ", description='" + description + '\'' +
                ", data=" + data +
                ", code=" + code +
                '}';
    }

    /**
     * Static, so it can be created without an outer XiaomiUser; with Gson its field names,
     * underscores included, are the keys read from the input.
     */
    public static class UserInfo {
        private String miliaoIcon_90;
        private String miliaoNick;
        private String miliaoIcon_75;
        private String miliaoIcon_320;
        /**
         * An int, so an id outside the 32-bit range cannot be held here, and an unset id reads as
         * 0.
         */
        private int userId;
        private String miliaoIcon_120;
        private String miliaoIcon_orig;
        private String miliaoIcon;

        public String getMiliaoIcon() {
            return miliaoIcon;
        }

        public String getMiliaoIcon_120() {
            return miliaoIcon_120;
        }

        public String getMiliaoIcon_320() {
            return miliaoIcon_320;
        }

        public String getMiliaoIcon_75() {
            return miliaoIcon_75;
        }

        public String getMiliaoIcon_90() {
            return miliaoIcon_90;
        }

        public String getMiliaoIcon_orig() {
            return miliaoIcon_orig;
        }

        public String getMiliaoNick() {
            return miliaoNick;
        }

        public int getUserId() {
            return userId;
        }

        public void setMiliaoIcon(String miliaoIcon) {
            this.miliaoIcon = miliaoIcon;
        }

        public void setMiliaoIcon_120(String miliaoIcon_120) {
            this.miliaoIcon_120 = miliaoIcon_120;
        }

        public void setMiliaoIcon_320(String miliaoIcon_320) {
            this.miliaoIcon_320 = miliaoIcon_320;
        }

        public void setMiliaoIcon_75(String miliaoIcon_75) {
            this.miliaoIcon_75 = miliaoIcon_75;
        }

        public void setMiliaoIcon_90(String miliaoIcon_90) {
            this.miliaoIcon_90 = miliaoIcon_90;
        }

        public void setMiliaoIcon_orig(String miliaoIcon_orig) {
            this.miliaoIcon_orig = miliaoIcon_orig;
        }

        public void setMiliaoNick(String miliaoNick) {
            this.miliaoNick = miliaoNick;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Prints all eight fields in declaration order; through the outer toString the whole
         * response ends up nested on one line.
         */
        @Override
        public String toString() {
            return "UserInfo{" +
                    "miliaoIcon_90='" + miliaoIcon_90 + '\'' +
                    ", miliaoNick='" + miliaoNick + '\'' +
                    ", miliaoIcon_75='" + miliaoIcon_75 + '\'' +
                    ", miliaoIcon_320='" + miliaoIcon_320 + '\'' +
                    ", userId=" + userId +
                    ", miliaoIcon_120='" + miliaoIcon_120 + '\'' +
                    ", miliaoIcon_orig='" + miliaoIcon_orig + '\'' +
                    ", miliaoIcon='" + miliaoIcon + '\'' +
                    '}';
        }
    }
}
