/*
 * Stand-in for xUtils 2 (not served by any registry): shows a picture from a url in an ImageView,
 * handing the work on to Universal Image Loader, which AppApplication initialises.
 */
package com.lidroid.xutils;

import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class BitmapUtils {

	public void display(ImageView view, String url, BitmapDisplayConfig config) {
		DisplayImageOptions.Builder options = new DisplayImageOptions.Builder().cacheInMemory(true);
		ImageSize size = null;
		if (config != null) {
			options.showImageOnLoading(config.getLoadingDrawable())
					.showImageForEmptyUri(config.getLoadFailedDrawable())
					.showImageOnFail(config.getLoadFailedDrawable());
			if (config.getBitmapMaxSize() != null) {
				size = new ImageSize(config.getBitmapMaxSize().getWidth(), config.getBitmapMaxSize().getHeight());
			}
		}
		ImageLoader.getInstance().displayImage(url, new ImageViewAware(view), options.build(), size, null, null);
	}
}
