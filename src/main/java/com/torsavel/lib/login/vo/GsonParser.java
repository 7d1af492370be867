package com.torsavel.lib.login.vo;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json解析工具
 */
public class GsonParser<T> {

    /** the gson instance used to parse json */
    private static Gson gson = null;
    /** type the json is parsed into */
    private Type type = null;

    /**
     * The Gson instance is static and created by the first constructor call, then shared by every
     * parser that follows.
     */
    public GsonParser(Class<T> clazz) {
        if (null == gson) {
            gson = new Gson();
        }
        type = clazz;
    }

    public T jsonParse(String json) throws Exception {
        return gson.fromJson(json, type);
    }
}
