/*
 * Stand-in for the remote-phone SDK's full-screen activity, which streams and drives the remote
 * phone. That renderer is not rebuilt: this screen only shows the address and ports of the
 * VideoConf that it was started with.
 */
package com.huawei.cloudphonesdk.maincontrol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FullScreenActivity extends Activity {
    public static final String EXTRA_VIDEO_CONF = "videoConf";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoConf videoConf = (VideoConf) getIntent().getSerializableExtra(EXTRA_VIDEO_CONF);
        TextView textView = new TextView(this);
        textView.setText(videoConf.getIp() + ":" + videoConf.getVmiAgentPort() + " / " + videoConf.getVideoAgentPort());
        setContentView(textView);
    }
}
