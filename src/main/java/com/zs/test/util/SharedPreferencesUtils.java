package com.zs.test.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Writes use apply(): the new value is readable at once and
 * reaches disk in the background.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "app_data";

    private static SharedPreferencesUtils instance;

    private final Context appContext;
    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context appContext) {
        this.appContext = appContext;
        this.sp = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the application context only. A null context (a detached fragment) gets the instance
     * made before.
     */
    public static synchronized SharedPreferencesUtils getInstance(Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (instance == null || (appContext != null && instance.appContext != appContext)) {
            instance = new SharedPreferencesUtils(appContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
