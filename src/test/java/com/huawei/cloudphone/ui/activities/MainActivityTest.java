/*
 * Robolectric tests of the main device-list screen. They cover the empty view and root warning,
 * rows restored from a saved list, pull-to-refresh, the double back press to exit, the top bar's
 * two buttons, and opening a device's session with and without log capture. Devices are built by
 * writing their fields into a Parcel and reading them back through DeviceBean.CREATOR, since
 * DeviceBean has no other constructor. Rows are reached by measuring and laying out the
 * RecyclerView by hand so that its view holders exist.
 */
package com.huawei.cloudphone.ui.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.cloudphone.R;
import com.huawei.cloudphone.model.DeviceListBean.DeviceBean;
import com.huawei.cloudphone.util.SPUtil;
import com.huawei.cloudphonesdk.maincontrol.FullScreenActivity;
import com.huawei.cloudphonesdk.maincontrol.VideoConf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() drives the new activity through create, start, resume and visible.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ActivityController<MainActivity> startWithTwoDevices() {
        ArrayList<DeviceBean> devices = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Parcel parcel = Parcel.obtain();
            parcel.writeString("127.0.0." + i);
            parcel.writeInt(8000 + i);
            parcel.writeInt(9000 + i);
            // Rewinds the parcel so createFromParcel reads from the start, in the order DeviceBean
            // writes.
            parcel.setDataPosition(0);
            devices.add(DeviceBean.CREATOR.createFromParcel(parcel));
        }
        Bundle savedState = new Bundle();
        // The test relies on the activity reading its device list from the saved state under the
        // key devices.
        savedState.putParcelableArrayList("devices", devices);
        // setup(savedState) hands the bundle to onCreate and to onRestoreInstanceState.
        return Robolectric.buildActivity(MainActivity.class).setup(savedState);
    }

    private static View row(Activity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.rv_list);
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null. The 1000 by 1000 box leaves room for both
        // rows.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 1000, 1000);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void startsWithEmptyViewAndRootWarning() {
        // test-keys in the build tags makes CheckRootUtil report root, so the screen is expected
        // to show the is_root toast as it starts.
        ShadowBuild.setTags("test-keys");
        MainActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(activity.getString(R.string.is_root), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsComeFromSavedListAfterRecreation() {
        // recreate() saves the state and builds a new instance from it, so the rows must survive
        // that round trip and not only the first setup.
        MainActivity activity = startWithTwoDevices().recreate().get();

        TextView info = row(activity, 1).findViewById(R.id.tv_device_info);
        // The pattern checks only that the address, agent port and video port appear in that
        // order, leaving the rest of the device_info wording free.
        assertTrue(info.getText().toString().matches(".*127\\.0\\.0\\.2.*8002.*9002.*"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void pullToRefreshEnds() throws Exception {
        SwipeRefreshLayout refreshLayout = start().findViewById(R.id.srl_refresh);
        refreshLayout.setRefreshing(true);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling it by
        // reflection acts like a pull, because setRefreshing alone does not notify the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refreshLayout)).onRefresh();

        // Passes only if the activity's refresh handler turns the spinner off.
        assertFalse(refreshLayout.isRefreshing());
    }

    @Test
    public void secondBackPressWithinTwoSecondsLeaves() {
        MainActivity activity = start();
        // The first press only shows the exit hint and keeps the activity. The second press comes
        // with the Robolectric clock not advanced, so it falls inside the two-second window and
        // finishes.
        activity.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topBarOpensSettingsAndCreateDevice() {
        MainActivity activity = start();
        // On this screen the top bar's back button opens the settings screen rather than closing
        // it, and the menu button opens device creation. getNextStartedActivity takes each started
        // intent off the queue in turn.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_menu).performClick();
        assertEquals(CreateDeviceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enteringDeviceOpensItsSessionWithoutLogs() {
        // Set to true beforehand, so the false read at the end proves that entering the device
        // wrote it.
        SPUtil.putBoolean("is_show_float_view", true);
        MainActivity activity = startWithTwoDevices().get();
        row(activity, 1).performClick();

        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FullScreenActivity.class.getName(), started.intent.getComponent().getClassName());
        // With startLog unset, the session is started with request code -1, so no result is
        // awaited.
        assertEquals(-1, started.requestCode);
        // The VideoConf comes back through serialization, so its values are compared, not its
        // identity.
        VideoConf videoConf = (VideoConf) started.intent.getSerializableExtra(FullScreenActivity.EXTRA_VIDEO_CONF);
        assertEquals("127.0.0.2", videoConf.getIp());
        assertEquals(8002, videoConf.getVmiAgentPort());
        assertEquals(9002, videoConf.getVideoAgentPort());
        assertFalse(SPUtil.getBoolean("is_show_float_view", true));
        // The missing cloudphone.log shows that no log capture was started.
        assertFalse(new File(activity.getFilesDir(), "cloudphone.log").exists());
    }

    @Test
    public void sessionLogsRunUntilTheSessionReturns() throws Exception {
        // The test expects startLog true to make the session start log capture and ask for a
        // result with request code 1.
        SPUtil.putBoolean("startLog", true);
        MainActivity activity = startWithTwoDevices().get();
        row(activity, 0).performClick();

        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // The logcat started through Runtime.exec is taken to be the test JVM's first child
        // process. This runs a real logcat, so the host needs one on its path, or findFirst finds
        // nothing and get throws.
        ProcessHandle logcat = ProcessHandle.current().children().findFirst().get();
        File logFile = new File(activity.getFilesDir(), "cloudphone.log");
        // logcat creates its file on its own schedule, so the test polls up to 50 times at 100 ms
        // each, about five seconds in all.
        for (int i = 0; i < 50 && !logFile.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(logFile.exists());

        // Delivering the session's result is expected to stop the capture. onExit then waits up to
        // five seconds for logcat to end, and get throws TimeoutException if it does not.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        logcat.onExit().get(5, TimeUnit.SECONDS);
    }
}
