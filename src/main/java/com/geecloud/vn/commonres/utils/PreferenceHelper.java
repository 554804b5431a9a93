/*
 * Wraps one private SharedPreferences file, opened by name through the application instance, which
 * must already exist. putBoolean saves to disk asynchronously, yet a getBoolean called right after
 * it already sees the new value.
 */
package com.geecloud.vn.commonres.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.geecloud.vn.commonres.base.BaseApplicationFramework;

/** One preference file of the app. */
public class PreferenceHelper {
    private final SharedPreferences preferences;

    public PreferenceHelper(String name) {
        preferences = BaseApplicationFramework.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
