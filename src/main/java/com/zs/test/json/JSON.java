/*
 * Static entry point that wraps JSON text or existing org.json and Gson trees in the lenient
 * parser types, and maps text to Java objects or lists. Typed mapping uses the shared Gson
 * instance first. For single objects and lists, it falls back to the reflective org.json mapping
 * in the parser classes when Gson throws or yields null. Gson's exceptions are swallowed, so
 * callers see null or a default-filled result instead of an error.
 */
package com.zs.test.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JSON {
    private static final Gson GSON = new Gson();

    private JSON() {

    }

    public static JSONObjectParser parse(String json) {
        return new JSONObjectParser(json);
    }

    public static JSONObjectParser parse(JSONObject jsonObject) {
        return new JSONObjectParser(jsonObject);
    }

    /**
     * Gson trees are handed over as text and re-parsed, so the parser works on its own object
     * rather than on jsonObject.
     */
    public static JSONObjectParser parse(JsonObject jsonObject) {
        return new JSONObjectParser(jsonObject.toString());
    }

    public static <T> T parse(String json, Class<T> classOfT) {
        T res = null;
        try {
            res = getGson().fromJson(json, classOfT);
        } catch (Exception ignored) {
        }
        if (res == null) {
            res = parse(json).fromJsonByOrg(classOfT);
        }
        return res;
    }

    /**
     * Unlike the Class overload this has no fallback, so any Gson failure returns null.
     */
    public static <T> T parse(String json, Type typeOfT) {
        T res = null;
        try {
            res = getGson().fromJson(json, typeOfT);
        } catch (Exception ignored) {
        }
        return res;
    }

    public static JSONArrayParser arrayParse(String json) {
        return new JSONArrayParser(json);
    }

    public static JSONArrayParser arrayParse(JSONArray jsonArray) {
        return new JSONArrayParser(jsonArray);
    }

    public static JSONArrayParser arrayParse(JsonArray jsonArray) {
        return new JSONArrayParser(jsonArray.toString());
    }

    public static <T> List<T> arrayParse(String json, Class<T> classOfT) {
        List<T> list = null;
        try {
            // The text goes through formatArrayJson first, so {"list":[...]} or a lone object
            // still maps to a list.
            list = (List<T>) getGson().fromJson(JSONArrayParser.formatArrayJson(json), new ListParameterizedType(classOfT));
        } catch (Exception ignored) {
        }
        if (list == null) {
            list = JSON.arrayParse(json).fromJsonByOrg(classOfT);
        }
        return list;
    }


    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    public static JsonElement toJsonTree(Object src) {
        return getGson().toJsonTree(src);
    }

    static Gson getGson() {
        return GSON;
    }

}
