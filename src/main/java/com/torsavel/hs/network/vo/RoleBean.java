/*
 * Read-only role entry with id, image and name; the snake_case field role_id is exposed as
 * getRoleId.
 */
package com.torsavel.hs.network.vo;

public class RoleBean {
    private String role_id;
    private String image;
    private String name;

    public String getRoleId() {
        return role_id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
