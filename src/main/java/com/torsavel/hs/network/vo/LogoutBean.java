/*
 * Logout reply holding only a load_url string, a field User also carries.
 */
package com.torsavel.hs.network.vo;

public class LogoutBean {
    private String load_url;

    public String getLoadUrl() {
        return load_url;
    }
}
