/*
 * Stand-in for the remote-phone SDK's LogUtil, which can't be had here: writes to android.util.Log.
 */
package com.huawei.cloudphonesdk.utils;

import android.util.Log;

public class LogUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
