package com.huawei.cloudphone.model;

/**
 * The signed-in user. Sign-in is a service that is not rebuilt here, so this bean holds nothing yet.
 */
public class UserBean {
}
