/*
 * Singleton that shows a BoToast from any thread by posting the display to the main looper. The
 * resource overload first resolves the text through the application context.
 */
package com.base.util;

import android.os.Handler;
import android.os.Looper;

import com.telnozo.zero.third.main.AppApplication;
import com.telnozo.zero.third.menu.view.BoToast;

/**
 * 可在任意线程调用的提示，在主线程以 BoToast 显示
 */
public class SWToast {
	private static final SWToast sToast = new SWToast();

	public static SWToast getToast() {
		return sToast;
	}

	public void toast(int resId, int duration) {
		toast(AppApplication.mAppContext.getString(resId), duration);
	}

	public void toast(final String text, final int duration) {
		// Toasts must be shown from the main thread, so the call is posted there. The call returns
		// before the toast appears.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				BoToast.makeText(AppApplication.mAppContext, text, duration).show();
			}
		});
	}
}
