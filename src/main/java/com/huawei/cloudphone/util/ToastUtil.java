/*
 * Shows a short toast from a string or a string resource, with MyApplication.instance as the
 * Context, so the Application must already be created.
 */
package com.huawei.cloudphone.util;

import android.widget.Toast;

import com.huawei.cloudphone.MyApplication;

public class ToastUtil {
    public static void showToast(int resId) {
        showToast(MyApplication.instance.getString(resId));
    }

    public static void showToast(String text) {
        Toast.makeText(MyApplication.instance, text, Toast.LENGTH_SHORT).show();
    }
}
