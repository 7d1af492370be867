// Stand-in for Xiaomi account OAuth's XiaomiOAuthResults (token or error of an authorization).
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private final String accessToken;
    private final String expiresIn;
    private final int errorCode;
    private final String errorMessage;

    XiaomiOAuthResults(String accessToken, String expiresIn, int errorCode, String errorMessage) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
