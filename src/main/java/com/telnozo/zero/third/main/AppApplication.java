/*
 * Application entry that stores itself in a static context for code that has none. It then
 * initialises UserManager and the image loader with default settings. Other code reads
 * mAppContext, so it is set before anything else runs.
 */
package com.telnozo.zero.third.main;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.telnozo.sdk.fuyao.UserManager;

public class AppApplication extends Application {
	public static Context mAppContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mAppContext = this;
		UserManager.getManager().init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
