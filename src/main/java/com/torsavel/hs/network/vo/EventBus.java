/*
 * Immutable event holding a message name and an optional what string; the one-argument constructor
 * delegates with what set to null. MESSAGE gathers the names as string constants, and subscribers
 * tell events apart by string value, so compare names with equals rather than ==.
 */
package com.torsavel.hs.network.vo;

/**
 * Payload of RxBus: a MESSAGE name and an optional value (what).
 */
public class EventBus {

    /**
     * Each constant's value equals its own identifier; keep the values unique, since two equal
     * strings would be indistinguishable to a subscriber.
     */
    public static final class MESSAGE {
        public static final String S_LOGIN_SUCCESS = "S_LOGIN_SUCCESS";
        public static final String S_LOGOUT_SUCCESS = "S_LOGOUT_SUCCESS";
        public static final String S_CHANGE_USER = "S_CHANGE_USER";
        public static final String S_CHANGE_PROFILE = "S_CHANGE_PROFILE";
        public static final String S_CHANGE_POT = "S_CHANGE_POT";
        public static final String S_CACHE_PHONE = "S_CACHE_PHONE";
        public static final String S_CHANGE_BOOK = "S_CHANGE_BOOK";
        public static final String S_CHANGE_BOOK_ADD = "S_CHANGE_BOOK_ADD";
        public static final String S_CHANGE_BOOK_DEL = "S_CHANGE_BOOK_DEL";
        public static final String S_CHANGE_BOOK_UPD = "S_CHANGE_BOOK_UPD";
        public static final String S_CHANGE_STORY_LIST = "S_CHANGE_STORY_LIST";
        public static final String S_CHANGE_READ_RECORD = "S_CHANGE_READ_RECORD";
        public static final String S_ALBUM_SECTION_CHANGE = "S_ALBUM_SECTION_CHANGE";
        public static final String S_JUMP_RECOMMEND = "S_JUMP_RECOMMEND";
        public static final String S_JUMP_WRITE = "S_JUMP_WRITE";
    }

    private final String message;
    /**
     * Null when the event was built with the one-argument constructor, so check before use.
     */
    private final String what;

    public EventBus(String message) {
        this(message, null);
    }

    public EventBus(String message, String what) {
        this.message = message;
        this.what = what;
    }

    public String getMessage() {
        return message;
    }

    public String getWhat() {
        return what;
    }
}
