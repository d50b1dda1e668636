/*
 * Creates one BitmapUtils on the first call and returns that same instance on every later call.
 * The method is synchronized so concurrent first calls cannot create two.
 */
package com.base.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 全应用共用一个 BitmapUtils
 */
public class BitmapHelp {
	private static BitmapUtils sBitmapUtils;

	public static synchronized BitmapUtils getBitmapUtils(Context context) {
		if (sBitmapUtils == null) {
			sBitmapUtils = new BitmapUtils();
		}
		return sBitmapUtils;
	}
}
