/*
 * Turns a JSON string into an instance of the given class, using one Gson instance shared by every
 * parser.
 */
package com.torsavel.hs.network;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonParser<T> {
    private static Gson gson;
    private Type type;

    public GsonParser(Class<T> clazz) {
        // The shared instance is created lazily by the first constructor call and reused
        // afterwards.
        if (null == gson) {
            gson = new Gson();
        }
        this.type = clazz;
    }

    public T parse(String json) {
        return gson.fromJson(json, type);
    }
}
