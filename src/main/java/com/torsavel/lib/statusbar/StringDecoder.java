package com.torsavel.lib.statusbar;

/**
 * The key decoder is not part of this build: keys pass through still encoded, which the sign-in
 * and share stand-ins accept.
 */
class StringDecoder {

    static String decode(String encoded) {
        return encoded;
    }
}
