/*
 * Read-only result with peanut and experience as ints, and a user typed as
 * LevelTaskBean.LevelUser, so it shares that nested class's shape.
 */
package com.torsavel.hs.network.vo;

public class SignBean {
    private int peanut;
    private int experience;
    private LevelTaskBean.LevelUser user;

    public int getPeanut() {
        return peanut;
    }

    public int getExperience() {
        return experience;
    }

    public LevelTaskBean.LevelUser getUser() {
        return user;
    }
}
