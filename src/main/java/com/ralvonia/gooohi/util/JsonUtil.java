package com.ralvonia.gooohi.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills the beans' fields by name, so the JSON keys are the field names.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T Json2T(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * Always gives a list that can be changed; empty when the JSON is empty.
     */
    public static <T> List<T> Json2Lists(String json, Class<T> cls) {
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        if (list == null) {
            list = new ArrayList<T>();
        }
        return list;
    }

    public static List<String> JsonSerial2List(String json) {
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
