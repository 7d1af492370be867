/*
 * Collects four permission name strings as constants in a nested class, so code elsewhere can name
 * them without repeating the literals.
 */
package com.torsavel.hs;

public final class Permissions {
    public static final class Permission {
        public static final String config = "fbreader.permission.CONFIG";
        public static final String library = "fbreader.permission.LIBRARY";
        public static final String sync = "fbreader.permission.SYNC";

        public static final String mipushReceive = "com.torsavel.hs.permission.MIPUSH_RECEIVE";
    }
}
