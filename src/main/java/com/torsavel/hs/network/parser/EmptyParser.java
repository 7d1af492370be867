package com.torsavel.hs.network.parser;

import java.io.Serializable;

/**
 * data of the calls that answer with no payload ({}).
 */
public class EmptyParser implements Serializable {
    public String code;

    public String getCode() {
        return code;
    }
}
