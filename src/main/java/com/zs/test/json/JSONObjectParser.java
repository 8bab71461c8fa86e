/*
 * Wraps an org.json object with lenient accessors and a reflective mapper that fills a Java object
 * field by field when Gson can't. Parsing never throws: malformed text gets one retry with ",}"
 * removed, and otherwise it becomes an empty object. get wraps nested objects and arrays in parser
 * types, and fromJsonByOrg uses those wrappers to recurse into nested objects and into
 * JSONArrayParser for list fields. fromJson, get(name, Class) and getList all try Gson first and
 * use the reflective path only when Gson yields null.
 */
package com.zs.test.json;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectParser {
    private final JSONObject mJSONObject;

    JSONObjectParser(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            if (null != json) {
                // Tolerates a trailing comma before the closing brace: {"a":1,} is retried as
                // {"a":1}.
                if (json.contains(",}")) {
                    json = json.replace(",}", "}");
                }
                try {
                    jsonObject = new JSONObject(json);
                } catch (Exception e2) {
                    jsonObject = new JSONObject();
                }
            } else {
                // Null text skips the retry and gives an empty object.
                jsonObject = new JSONObject();
            }
        }
        mJSONObject = jsonObject;
    }

    /**
     * Keeps the caller's object itself, so remove() on this parser also changes that object.
     */
    JSONObjectParser(JSONObject mJSONObject) {
        this.mJSONObject = mJSONObject;
    }

    public int length() {
        return mJSONObject.length();
    }

    public boolean has(String name) {
        return mJSONObject.has(name);
    }

    /**
     * Reads the member's string form and re-parses it, so a missing name gives an empty object or
     * array instead of null.
     */
    public JSONObjectParser getJSONObject(String name) {
        return new JSONObjectParser(getString(name, "{}"));
    }

    public JSONArrayParser getJSONArray(String name) {
        return new JSONArrayParser(getString(name, "[]"));
    }

    public JSONObject toJSONObject() {
        try {
            return new JSONObject(mJSONObject.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    @Override
    public String toString() {
        return mJSONObject.toString();
    }

    /**
     * Serialises the wrapped object and lets Gson map it, returning null on any failure so callers
     * can fall back.
     */
    public <T> T fromJsonByGson(Class<T> classOfT) {
        T t;
        try {
            String json = mJSONObject.toString();
            t = JSON.getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            t = null;
        }
        return t;
    }

    /**
     * Starts from ObjUtil.newInstance, so fields without a matching key keep whatever that
     * construction set. Only fields declared on classOfT itself are visited, not inherited ones.
     */
    public <T> T fromJsonByOrg(Class<T> classOfT) {
        T t = ObjUtil.newInstance(classOfT);
        Object value;
        String simpleName;
        for (Field field : classOfT.getDeclaredFields()) {
            // Candidate keys go in priority order: the @SerializedName value, then its alternates,
            // then the field name. The LinkedHashSet drops repeats while keeping that order, and
            // the first key present supplies the value.
            Set<String> keys = new LinkedHashSet<>();
            if (field.isAnnotationPresent(SerializedName.class)) {
                SerializedName serializedName = field.getAnnotation(SerializedName.class);
                if (serializedName != null) {
                    keys.add(serializedName.value());
                    String[] alternates = serializedName.alternate();
                    if (alternates.length > 0) {
                        keys.addAll(Arrays.asList(alternates));
                    }
                }
            }
            keys.add(field.getName());
            field.setAccessible(true);

            value = null;
            for (String key : keys) {
                if (has(key)) {
                    value = get(key);
                    break;
                }
            }
            // Absent keys leave the field untouched.
            if (value == null) {
                continue;
            }
            // Primitive, boxed and String fields are set from the value's string form, so a JSON
            // string "12" still fills an int field with the result of CastUtil.parseInt.
            simpleName = field.getType().getSimpleName();
            switch (simpleName) {
                case "String":
                    try {
                        field.set(t, value.toString());
                    } catch (IllegalAccessException ignore) {
                    }
                    break;
                case "double":
                case "Double":
                    try {
                        field.set(t, CastUtil.parseDouble(value.toString()));
                    } catch (IllegalAccessException ignore) {
                    }
                    break;
                case "Integer":
                case "int":
                    try {
                        field.set(t, CastUtil.parseInt(value.toString()));
                    } catch (IllegalAccessException ignore) {
                    }
                    break;
                case "Long":
                case "long":
                    try {
                        field.set(t, CastUtil.parseLong(value.toString()));
                    } catch (IllegalAccessException ignore) {
                    }
                    break;
                case "boolean":
                case "Boolean":
                    try {
                        field.set(t, CastUtil.parseBoolean(value.toString()));
                    } catch (IllegalAccessException ignore) {
                    }
                    break;
                case "Float":
                case "float":
                    try {
                        field.set(t, CastUtil.parseFloat(value.toString()));
                    } catch (IllegalAccessException ignore) {
                    }
                    break;
                case "Short":
                case "short":
                    try {
                        field.set(t, CastUtil.parseShort(value.toString()));
                    } catch (IllegalAccessException ignore) {
                    }
                    break;
                default:

                    // Only a field declared exactly as List takes this branch. Its element class
                    // is the raw type of the first type argument, so List<Foo> maps each element
                    // to Foo, and a raw List gets an empty ArrayList. A non-array value is
                    // re-parsed as array text, which formatArrayJson wraps or unwraps.
                    if (field.getType().equals(List.class)) {
                        JSONArrayParser array;
                        if (value instanceof JSONArrayParser) {
                            array = (JSONArrayParser) value;
                        } else {
                            array = new JSONArrayParser(value.toString());
                        }
                        final Type fieldGenericType = field.getGenericType();
                        if (fieldGenericType instanceof ParameterizedType) {
                            Class<?> actualTypeArguments = TypeToken.get(((ParameterizedType) fieldGenericType).getActualTypeArguments()[0]).getRawType();
                            try {
                                field.set(t, array.fromJsonByOrg(actualTypeArguments));
                            } catch (IllegalAccessException ignore) {
                            }
                        } else {
                            try {
                                field.set(t, new ArrayList<>());
                            } catch (IllegalAccessException ignore) {
                            }
                        }
                    } else if (value instanceof JSONObjectParser) {
                        JSONObjectParser object = (JSONObjectParser) value;
                        try {
                            field.set(t, object.fromJsonByOrg(field.getType()));
                        } catch (IllegalAccessException ignore) {
                        }
                    } else if (value instanceof JSONArrayParser) {
                        // An array given for a non-list field maps only its first element, and an
                        // empty array gives an object built from defaults.
                        JSONArrayParser array = (JSONArrayParser) value;
                        try {
                            field.set(t, array.getJSONObject(0).fromJsonByOrg(field.getType()));
                        } catch (IllegalAccessException ignored) {
                        }
                    } else {
                        // Any other scalar for a non-scalar field gets a fresh default instance
                        // instead of the value.
                        try {
                            field.set(t, ObjUtil.newInstance(field.getType()));
                        } catch (IllegalAccessException ignored) {
                        }
                    }
                    break;
            }
        }
        return t;
    }

    public <T> T fromJson(Class<T> classOfT) {
        T t = fromJsonByGson(classOfT);
        if (t == null) {
            t = fromJsonByOrg(classOfT);
        }
        return t;
    }

    /**
     * A missing name raises JSONException and returns fallback. Nested containers come back as
     * parser wrappers, which fromJsonByOrg tests with instanceof.
     */
    public Object get(String name, Object fallback) {
        try {
            Object object = mJSONObject.get(name);
            if (object instanceof JSONObject) {
                return new JSONObjectParser((JSONObject) object);
            } else if (object instanceof JSONArray) {
                return new JSONArrayParser((JSONArray) object);
            } else {
                return object;
            }
        } catch (JSONException e) {
            return fallback;
        }
    }

    public Object get(String name) {
        return get(name, (Object) null);
    }

    /**
     * Returns null when the name is absent, unlike getJSONObject, which would map an empty object.
     */
    public <T> T get(String name, Class<T> clazz) {
        if (has(name)) {
            return getJSONObject(name).fromJson(clazz);
        }
        return null;
    }

    /**
     * An absent or unmappable member gives an instance from ObjUtil.newInstance instead of null.
     */
    public <T> T getNonNull(String name, Class<T> clazz) {
        T t = get(name, clazz);
        return t == null ? ObjUtil.newInstance(clazz) : t;
    }

    public String getString(String name, String fallback) {
        try {
            return mJSONObject.getString(name);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public String getString(String name) {
        return getString(name, null);
    }

    public int getInt(String name, int fallback) {
        try {
            return mJSONObject.getInt(name);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    public long getLong(String name, long fallback) {
        try {
            return mJSONObject.getLong(name);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public long getLong(String name) {
        return getLong(name, 0L);
    }

    /**
     * When the member isn't read as a boolean, its string is checked: "1" or "true" gives true and
     * any other string gives false. A missing name gives fallback.
     */
    public boolean getBoolean(String name, boolean fallback) {
        try {
            return mJSONObject.getBoolean(name);
        } catch (JSONException e) {
            try {
                String s = mJSONObject.getString(name);
                return s.equals("1") || s.equals("true");
            } catch (JSONException ext) {
                return fallback;
            }
        }
    }

    public boolean getBoolean(String name) {
        return getBoolean(name, false);
    }

    public double getDouble(String name, double fallback) {
        try {
            return mJSONObject.getDouble(name);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public double getDouble(String name) {
        return getDouble(name, 0D);
    }

    public Iterator<String> keys() {
        return mJSONObject.keys();
    }

    /**
     * A missing name maps "[]" and so yields an empty list.
     */
    public <T> List<T> getList(String name, Class<T> clazz) {
        return getJSONArray(name).fromJson(clazz);
    }

    /**
     * Changes the wrapped object in place, which is the caller's own object when the parser was
     * built from a JSONObject.
     */
    public Object remove(String key) {
        return mJSONObject.remove(key);
    }


}
