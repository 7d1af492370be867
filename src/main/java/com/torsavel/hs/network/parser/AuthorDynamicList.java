/*
 * A page of AuthorDynamic rows, with count kept as a string.
 */
package com.torsavel.hs.network.parser;

import java.io.Serializable;
import java.util.List;

public class AuthorDynamicList implements Serializable {

    public List<AuthorDynamic> rows;
    public String count;
}
