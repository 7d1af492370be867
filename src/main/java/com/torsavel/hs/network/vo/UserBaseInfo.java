/*
 * Read-only profile basics (nickname, gender, description, phone) plus the AuthPartner list in
 * open_auth, whose getter keeps the snake_case name getOpen_auth.
 */
package com.torsavel.hs.network.vo;

import java.util.List;

public class UserBaseInfo {
    private List<AuthPartner> open_auth;
    private String nickname;
    private String gender;
    private String description;
    private String phone;

    public List<AuthPartner> getOpen_auth() {
        return open_auth;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }
}
