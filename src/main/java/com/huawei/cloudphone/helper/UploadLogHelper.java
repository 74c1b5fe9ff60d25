/*
 * Runs logcat as a child process that writes the device log to cloudphone.log in the activity's
 * files directory, until stopLog destroys it. Only one capture runs at a time, because startLogs
 * first stops any earlier one.
 */
package com.huawei.cloudphone.helper;

import android.app.Activity;

import com.huawei.cloudphonesdk.utils.LogUtil;

import java.io.File;
import java.io.IOException;

public class UploadLogHelper {
    private static final String TAG = UploadLogHelper.class.getSimpleName();

    private final Activity mActivity;

    private Process mLogProcess;

    public UploadLogHelper(Activity activity) {
        mActivity = activity;
    }

    public void startLogs() {
        stopLog();
        File logFile = new File(mActivity.getFilesDir(), "cloudphone.log");
        try {
            mLogProcess = Runtime.getRuntime().exec(new String[] {"logcat", "-f", logFile.getAbsolutePath()});
        } catch (IOException e) {
            // A failed start is only logged. mLogProcess then stays null, so a later stopLog does
            // nothing.
            LogUtil.info(TAG, "startLogs: " + e.getMessage());
        }
    }

    public void stopLog() {
        if (mLogProcess != null) {
            mLogProcess.destroy();
            mLogProcess = null;
        }
    }
}
