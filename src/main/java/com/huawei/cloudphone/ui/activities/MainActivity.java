/*
 * Lists devices in a RecyclerView and opens a full-screen video session for the device the user
 * taps. One list, mDeviceList, is shared by the adapter and the click handler, and it survives
 * recreation through the saved-instance Bundle. enterGame turns a device into a VideoConf and,
 * when the "startLog" preference is on, starts log capture. Capture is stopped in onActivityResult
 * once the screen launched with REQ_CODE_LOG returns. The top bar routes to user info and device
 * creation, and back must be pressed twice within two seconds to leave.
 */
package com.huawei.cloudphone.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.huawei.cloudphone.BuildConfig;
import com.huawei.cloudphone.R;
import com.huawei.cloudphone.adapter.DeviceAdapter;
import com.huawei.cloudphone.helper.UploadLogHelper;
import com.huawei.cloudphone.model.DeviceListBean;
import com.huawei.cloudphone.util.CastUtil;
import com.huawei.cloudphone.util.CheckRootUtil;
import com.huawei.cloudphone.util.SPUtil;
import com.huawei.cloudphone.util.ToActivityUtil;
import com.huawei.cloudphone.util.ToastUtil;
import com.huawei.cloudphone.util.ViewUtil;
import com.huawei.cloudphone.widget.TopBar;
import com.huawei.cloudphonesdk.maincontrol.VideoConf;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Handed by reference to DeviceAdapter in initView, so a position the adapter reports indexes
     * this same list.
     */
    private final ArrayList<DeviceListBean.DeviceBean> mDeviceList = new ArrayList<>();

    private boolean mIsFirstIn = true;

    private SwipeRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private DeviceAdapter mDeviceAdapter;

    private View mEmptyView;

    private TopBar mTopBar;

    /**
     * Time in ms of the last back press that showed the exit toast; 0 means the first press always
     * shows it.
     */
    private long mLastTime = 0;

    private UploadLogHelper mUploadLogHelper;

    /**
     * The only request code used here; it pairs startLogs in enterGame with stopLog in
     * onActivityResult.
     */
    private static final int REQ_CODE_LOG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the list stored under the same "devices" key by onSaveInstanceState; this runs
        // before super.onCreate, and a missing entry leaves the list empty.
        if (savedInstanceState != null) {
            ArrayList<DeviceListBean.DeviceBean> deviceBeans = savedInstanceState.getParcelableArrayList("devices");
            if (deviceBeans != null) {
                mDeviceList.addAll(deviceBeans);
            }
        }
        super.onCreate(savedInstanceState);

        // Rooted devices only get a warning toast, and only in release builds; the activity still
        // opens.
        if (CheckRootUtil.isDeviceRooted()) {
            if (!BuildConfig.DEBUG) {
                ToastUtil.showToast(R.string.is_root);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the whole device list so onCreate can restore it after the activity is recreated.
        outState.putParcelableArrayList("devices", mDeviceList);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        mTopBar = CastUtil.toTopBar(findViewById(R.id.tb_header));

        mRefreshLayout = CastUtil.toSwipeRefreshLayout(findViewById(R.id.srl_refresh));

        mRecyclerView = CastUtil.toRecyclerView(findViewById(R.id.rv_list));

        mEmptyView = findViewById(R.id.ll_empty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setHasFixedSize(true);
        mDeviceAdapter = new DeviceAdapter(mActivity, mDeviceList);
        mRecyclerView.setAdapter(mDeviceAdapter);
        // The empty view is set from the list's state at this point; it is only visible when no
        // device was restored.
        showEmptyView(mDeviceList.isEmpty());
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mIsFirstIn) {
            mIsFirstIn = false;
        }
    }

    @Override
    protected void setListener() {
        mTopBar.setOnTopBarClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                ToActivityUtil.toUserInfoActivity(mActivity);
            }

            @Override
            public void onMenuClicked(View view) {
                ToActivityUtil.toCreateDeviceActivity(mActivity);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout
                                                    .OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshLayout.setRefreshing(false);
            }
        });

        mDeviceAdapter.setOnDeviceItemClickListener(new DeviceAdapter.OnDeviceItemClickListener() {
            @Override
            public void onRebootClicked(View view, int position) {

            }

            @Override
            public void onDeleteClicked(View view, int position) {

            }

            @Override
            public void onItemClicked(View view, int position) {
                // 进入游戏
                enterGame(mDeviceList.get(position));
            }
        });
    }

    private void showEmptyView(boolean show) {
        ViewUtil.setVisibility(mEmptyView, show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // For example, a press at 10000 ms against mLastTime 0 shows the toast and records 10000;
        // a press at 11500 is only 1500 ms later, so it exits.
        if (curTime - mLastTime > 2000) {
            mLastTime = curTime;
            ToastUtil.showToast("再按一次退出");
            return;
        }
        super.onBackPressed();
    }

    /**
     * 进入游戏
     *
     * @param deviceBean 设备信息
     */
    private void enterGame(DeviceListBean.DeviceBean deviceBean) {
        // Copies the device's VM address, agent port and video stream port into the config the
        // full-screen screen connects with.
        VideoConf videoConf = new VideoConf();
        videoConf.setIp(deviceBean.getVmIp());
        videoConf.setVmiAgentPort(deviceBean.getVmPort());
        videoConf.setVideoAgentPort(deviceBean.getVideoStreamPort());

        SPUtil.putBoolean("is_show_float_view", false);

        boolean isOpen = SPUtil.getBoolean("startLog", false);
        if (isOpen) {
            // The helper is created lazily on the first logged launch and reused after that.
            if (mUploadLogHelper == null) {
                mUploadLogHelper = new UploadLogHelper(this);
            }
            mUploadLogHelper.startLogs();
            // Only this launch asks for a result, so only logged sessions reach the stopLog call
            // when they return.
            ToActivityUtil.toFullScreenActivity(mActivity, videoConf, REQ_CODE_LOG);
        } else {
            ToActivityUtil.toFullScreenActivity(mActivity, videoConf);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Launches without logging use no request code, so they never trigger stopLog here; the
        // null check covers results that arrive before any helper exists.
        if (requestCode == REQ_CODE_LOG) {
            if (mUploadLogHelper != null) {
                mUploadLogHelper.stopLog();
            }
        }
    }
}
