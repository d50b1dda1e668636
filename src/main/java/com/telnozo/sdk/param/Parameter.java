/*
 * Static app values: the feedback list address built from Urls.HOST, the package name used as the
 * project id, and the version name read from PackageManager.
 */
package com.telnozo.sdk.param;

import android.content.pm.PackageManager;

import com.telnozo.sdk.fuyao.Urls;
import com.telnozo.zero.third.main.AppApplication;

/**
 * 应用参数
 */
public class Parameter {
	/** 我的反馈页面 */
	public static String getMyfeedback() {
		return String.format(Urls.HOST, Urls.URL_FEED_BACK_LIST);
	}

	public static String getProjectId() {
		return AppApplication.mAppContext.getPackageName();
	}

	/** 版本名 */
	public static String getSoftVer() {
		try {
			return AppApplication.mAppContext.getPackageManager().getPackageInfo(getProjectId(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, callers get an empty version name instead of an
			// exception.
			return "";
		}
	}
}
