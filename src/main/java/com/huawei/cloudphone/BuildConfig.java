package com.huawei.cloudphone;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
