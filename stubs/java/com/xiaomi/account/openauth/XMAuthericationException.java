// Stand-in for Xiaomi account OAuth's XMAuthericationException.
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}
