/*
 * Starts the app's screens and the SDK's full-screen session. The session gets its VideoConf as a
 * Serializable extra under FullScreenActivity.EXTRA_VIDEO_CONF. With a non-negative request code,
 * the caller's onActivityResult hears when the session returns.
 */
package com.huawei.cloudphone.util;

import android.app.Activity;
import android.content.Intent;

import com.huawei.cloudphone.ui.activities.CreateDeviceActivity;
import com.huawei.cloudphone.ui.activities.UserInfoActivity;
import com.huawei.cloudphonesdk.maincontrol.FullScreenActivity;
import com.huawei.cloudphonesdk.maincontrol.VideoConf;

public class ToActivityUtil {
    public static void toUserInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    public static void toCreateDeviceActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CreateDeviceActivity.class));
    }

    // A request code of -1 asks for no result, as startActivity does.
    public static void toFullScreenActivity(Activity activity, VideoConf videoConf) {
        toFullScreenActivity(activity, videoConf, -1);
    }

    public static void toFullScreenActivity(Activity activity, VideoConf videoConf, int requestCode) {
        Intent intent = new Intent(activity, FullScreenActivity.class);
        // putExtra returns the same Intent, so the extra is attached before the start, and
        // FullScreenActivity reads it back with getSerializableExtra.
        activity.startActivityForResult(intent.putExtra(FullScreenActivity.EXTRA_VIDEO_CONF, videoConf), requestCode);
    }
}
