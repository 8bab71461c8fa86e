package com.zs.test.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;clazz&gt;, for Gson to read a JSON array into a typed list.
 */
public class ListParameterizedType implements ParameterizedType {
    private final Class<?> clazz;

    public ListParameterizedType(Class<?> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{clazz};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
