/*
 * Publishes the Application object through a static field, set in onCreate, so SPUtil and
 * ToastUtil can reach a Context without one being passed in; it also holds the signed-in user.
 */
package com.huawei.cloudphone;

import android.app.Application;

import com.huawei.cloudphone.model.UserBean;

public class MyApplication extends Application {
    public static MyApplication instance;

    // The signed-in user
    private UserBean mUserBean;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }
}
