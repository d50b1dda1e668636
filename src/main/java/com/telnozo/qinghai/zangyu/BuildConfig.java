package com.telnozo.qinghai.zangyu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
