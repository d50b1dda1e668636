package com.telnozo.sdk.fuyao.login;

import com.base.util.ActivityBase;

/**
 * 登录模块页面的基类，与 ActivityBase 相同
 */
public class BaseActivity extends ActivityBase {
}
