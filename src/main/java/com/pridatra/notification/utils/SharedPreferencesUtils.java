/*
 * Reads and writes the SDK's settings in the plug-in's one private preference file. get returns
 * the stored value in the type of the default it is given, or that default when the key is unset.
 */
package com.pridatra.notification.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    private static final String PREFERENCES_NAME = "sdk_notification";

    private final SharedPreferences mPreferences;

    private SharedPreferencesUtils(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The Android context keeps one SharedPreferences per file, so every wrapper reads and writes
     * the same values.
     */
    public static SharedPreferencesUtils getInstance(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public void save(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void save(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public Boolean get(String key, Boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void clear(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
