/*
 * Debounces taps app-wide with one static timestamp that every caller shares.
 */
package com.huawei.cloudphone.util;

import android.os.SystemClock;

public class ClickUtil {
    private static final long MIN_CLICK_INTERVAL = 500;

    private static long sLastClickTime;

    // True within MIN_CLICK_INTERVAL ms of the last click that was let through
    public static boolean isFastClick() {
        long curTime = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores wall-clock changes. For example, after a tap let through at 1000
        // ms, a tap at 1400 ms is fast and one at 1500 ms passes. A fast tap does not move the
        // window.
        if (curTime - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = curTime;
        return false;
    }
}
