/*
 * Wraps an org.json array behind accessors that return a fallback instead of throwing, and maps
 * its elements to Java types. Text input is first normalised by formatArrayJson, and anything that
 * still fails to parse becomes an empty array, so every instance built from text holds an array.
 * Nested objects and arrays come back wrapped as JSONObjectParser or JSONArrayParser, and
 * fromJsonByOrg relies on this to recurse. fromJson tries Gson over the whole array and uses the
 * element-by-element reflective path only when Gson fails.
 */
package com.zs.test.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONArrayParser {
    private final JSONArray mJSONArray;

    /**
     * Turns object-shaped text into array text. The value of "lists" wins over "list", "{}" or "{
     * }" becomes "[]", and any other object is wrapped as a one-element array. For example {"a":1}
     * becomes [{"a":1}] and {"list":[1,2]} yields the string form of [1,2]. Text that does not
     * both start with { and end with } is returned unchanged.
     */
    static String formatArrayJson(String json) {
        if (json.startsWith("{") && json.endsWith("}")) {
            JSONObjectParser parse = JSON.parse(json);
            if (parse.has("lists")) {
                json = parse.getString("lists");
            } else if (parse.has("list")) {
                json = parse.getString("list");
            } else if (json.equals("{}") || json.equals("{ }")) {
                json = "[]";
            } else {    //包所有
                json = "[" + json + "]";
            }
        }
        return json;
    }

    JSONArrayParser(String json) {
        JSONArray jsonArray;
        try {
            // Null or malformed input lands in the catch, leaving an empty array so length() is 0.
            jsonArray = new JSONArray(formatArrayJson(json));
        } catch (Exception e) {
            jsonArray = new JSONArray();
        }
        mJSONArray = jsonArray;
    }

    JSONArrayParser(JSONArray mJSONArray) {
        this.mJSONArray = mJSONArray;
    }

    public int length() {
        try {
            return mJSONArray.length();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * An index outside the array raises JSONException and returns fallback. Nested containers are
     * wrapped so callers keep the same lenient API.
     */
    public Object get(int index, Object fallback) {
        try {
            Object object = mJSONArray.get(index);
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

    public Object get(int index) {
        return get(index, (Object) null);
    }

    /**
     * Re-parses the element's string form as an object, so a missing index maps {} and gives an
     * instance with no fields taken from JSON.
     */
    public <T> T get(int index, Class<T> clazz) {
        return getJSONObject(index).fromJson(clazz);
    }

    public <T> List<T> fromJsonByGson(Class<T> classOfT) {
        List<T> list;
        try {
            // Returns null rather than throwing so fromJson can switch to the reflective path.
            list = (List<T>) JSON.getGson().fromJson(mJSONArray.toString(), new ListParameterizedType(classOfT));
        } catch (Exception e) {
            list = null;
        }
        return list;
    }

    public <T> List<T> fromJsonByOrg(Class<T> classOfT) {
        List<T> list = new ArrayList<>();
        Object value;
        // Elements are added in array order and nested arrays are flattened, so [[a,b],[c]] yields
        // three entries.
        for (int i = 0; i < length(); i++) {
            value = get(i);
            if (value instanceof JSONObjectParser) {
                JSONObjectParser parse = (JSONObjectParser) value;
                list.add(parse.fromJsonByOrg(classOfT));
            } else if (value instanceof JSONArrayParser) {
                JSONArrayParser parse = (JSONArrayParser) value;
                list.addAll(parse.fromJsonByOrg(classOfT));
            } else {
                // Scalars are matched by the target's simple name, and a name not listed here,
                // such as a custom class, drops that element from the result.
                switch (classOfT.getSimpleName()) {
                    case "String":
                        list.add(CastUtil.cast(value.toString()));
                        break;
                    case "Integer":
                    case "int":
                    case "boolean":
                    case "Boolean":
                        list.add(CastUtil.cast(value));
                        break;
                    // org.json reads whole numbers as Integer, so these are converted to their type.
                    case "double":
                    case "Double":
                        list.add(CastUtil.cast(CastUtil.parseDouble(value.toString())));
                        break;
                    case "Long":
                    case "long":
                        list.add(CastUtil.cast(CastUtil.parseLong(value.toString())));
                        break;
                    case "Float":
                    case "float":
                        list.add(CastUtil.cast(CastUtil.parseFloat(value.toString())));
                        break;
                    case "Short":
                    case "short":
                        list.add(CastUtil.cast(CastUtil.parseShort(value.toString())));
                        break;
                }
            }
        }
        return list;
    }

    public <T> List<T> fromJson(Class<T> classOfT) {
        List<T> list = fromJsonByGson(classOfT);
        if (list == null) {
            list = fromJsonByOrg(classOfT);
        }
        return list;
    }

    public String getString(int index, String fallback) {
        try {
            return mJSONArray.getString(index);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public String getString(int index) {
        return getString(index, null);
    }

    public int getInt(int index, int fallback) {
        try {
            return mJSONArray.getInt(index);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public int getInt(int index) {
        return getInt(index, 0);
    }

    public long getLong(int index, long fallback) {
        try {
            return mJSONArray.getLong(index);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public long getLong(int index) {
        return getLong(index, 0L);
    }

    public boolean getBoolean(int index, boolean fallback) {
        try {
            return mJSONArray.getBoolean(index);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public boolean getBoolean(int index) {
        return getBoolean(index, false);
    }

    public double getDouble(int index, double fallback) {
        try {
            return mJSONArray.getDouble(index);
        } catch (JSONException e) {
            return fallback;
        }
    }

    public double getDouble(int index) {
        return getDouble(index, 0D);
    }

    /**
     * Both container accessors re-parse the element's string form and fall back to an empty
     * container when the index is missing.
     */
    public JSONArrayParser getJSONArray(int index) {
        return new JSONArrayParser(getString(index, "[]"));
    }

    public JSONObjectParser getJSONObject(int index) {
        return new JSONObjectParser(getString(index, "{}"));
    }

    /**
     * Built from the text, so the returned array is a separate instance that can be changed
     * without touching this parser.
     */
    public JSONArray toJSONArray() {
        try {
            return new JSONArray(mJSONArray.toString());
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    @Override
    public String toString() {
        return mJSONArray.toString();
    }

}
