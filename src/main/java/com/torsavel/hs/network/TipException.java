package com.torsavel.hs.network;

/**
 * Carries a server message that is to be shown to the user as it is.
 */
public class TipException extends Exception {
    public TipException(String message) {
        super(message);
    }
}
