/*
 * Orders Strings lexicographically through String.compareTo; a non-String argument throws
 * ClassCastException.
 */
package com.torsavel.hs.utils;

import java.util.Comparator;

public class StringComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return compareStrings((String)a, (String)b);
    }
    public int compareStrings(String s1, String s2) {
        return s1.compareTo(s2);
    }
}
