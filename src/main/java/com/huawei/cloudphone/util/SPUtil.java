/*
 * Static helpers over the private preferences file named cloudphone, reached through
 * MyApplication.instance, so they work only after the Application's onCreate has run. Writes use
 * apply, which updates memory at once and saves to disk in the background.
 */
package com.huawei.cloudphone.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.cloudphone.MyApplication;

public class SPUtil {
    private static final String SP_NAME = "cloudphone";

    private static SharedPreferences getSp() {
        return MyApplication.instance.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void removeKey(String key) {
        getSp().edit().remove(key).apply();
    }
}
