/*
 * Base for the app's screens. onCreate sets the layout from getLayoutRes, then calls initView,
 * then setListener. Subclasses therefore look up views in initView and can rely on them in
 * setListener.
 */
package com.huawei.cloudphone.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(getLayoutRes());
        initView();
        setListener();
    }

    protected abstract int getLayoutRes();

    protected abstract void initView();

    protected abstract void setListener();
}
