package com.zs.test.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class JsonUtil {

    /**
     * One entry per key; values stay as org.json holds them (String, Integer, Double, nested
     * JSONObject...), and JSON null becomes null.
     */
    public static HashMap<String, Object> convertJsonObjectToHashMap(JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
