/*
 * Editable profile of the current user as flat public string fields, plus open_auth, which lists
 * each linked third-party account with its partner, nickname and open id.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

/**
 * data of /user/info.json; gender "2" is female.
 */
public class UserBaseInfo implements Serializable {
    public String nickname;
    public String gender;
    public String description;
    public String phone;
    public String avatar;
    public String cover;
    public List<AuthPartner> open_auth;

    public static class AuthPartner implements Serializable {
        public String partner;
        public String nickname;
        public String open_id;
    }
}
