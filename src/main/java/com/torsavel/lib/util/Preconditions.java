/*
 * Static null checks that return their argument unchanged and throw NullPointerException when it
 * is null.
 */
package com.torsavel.lib.util;

import android.support.annotation.Nullable;

public class Preconditions {
    static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    static <T> T requireNonNull(T obj, @Nullable Object errorMessage) {
        if (obj == null) {
            // String.valueOf turns a null message into the text "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return obj;
    }
}
