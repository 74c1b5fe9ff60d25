/*
 * Reports the phone as rooted when the build tags contain test-keys or an su binary exists at one
 * of three fixed paths, and as not rooted otherwise.
 */
package com.huawei.cloudphone.util;

import android.os.Build;

import java.io.File;

public class CheckRootUtil {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su"};

    public static boolean isDeviceRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
