package com.torsavel.hs.network;

public class StatusCode {
    /** The code of a successful answer. */
    public static final String ST_CODE_SUC = "0";
}
