/*
 * Screen that the main list's menu button opens. It shows only its layout and a top bar whose back
 * button closes it and whose menu button does nothing.
 */
package com.huawei.cloudphone.ui.activities;

import android.view.View;

import com.huawei.cloudphone.R;
import com.huawei.cloudphone.util.CastUtil;
import com.huawei.cloudphone.widget.TopBar;

/**
 * Creating a device is the device-management server's work, not this app's: only the top bar is here.
 */
public class CreateDeviceActivity extends BaseActivity {
    private TopBar mTopBar;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_create_device;
    }

    @Override
    protected void initView() {
        // tb_header must be a TopBar in this layout. Otherwise CastUtil gives null and setListener
        // fails on mTopBar.
        mTopBar = CastUtil.toTopBar(findViewById(R.id.tb_header));
    }

    @Override
    protected void setListener() {
        mTopBar.setOnTopBarClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onBackClicked(View view) {
                finish();
            }

            @Override
            public void onMenuClicked(View view) {
            }
        });
    }
}
