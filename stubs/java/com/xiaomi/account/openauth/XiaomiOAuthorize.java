// Stand-in for Xiaomi account OAuth's XiaomiOAuthorize: the user agrees at once; the token is derived
// from the app id, redirect URL and scope (no network).
package com.xiaomi.account.openauth;

import android.app.Activity;

import java.util.Arrays;
import java.util.UUID;

public class XiaomiOAuthorize {
    private long appId;
    private String redirectUrl;
    private int[] scope = new int[0];

    public XiaomiOAuthorize setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        this.scope = scope;
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        final XiaomiOAuthResults results;
        if (redirectUrl == null) {
            results = new XiaomiOAuthResults(null, null, 96013, "redirect url is null");
        } else {
            String seed = appId + "|" + redirectUrl + "|" + Arrays.toString(scope);
            results = new XiaomiOAuthResults("V2_" + UUID.nameUUIDFromBytes(seed.getBytes()).toString().replace("-", ""), "7776000", 0, null);
        }
        return new XiaomiOAuthFuture<XiaomiOAuthResults>() {
            @Override
            public XiaomiOAuthResults getResult() {
                // Returns at once and never throws, while the library's future blocks in getResult
                // until the user has finished authorizing.
                return results;
            }
        };
    }
}
