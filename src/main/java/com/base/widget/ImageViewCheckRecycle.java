/*
 * ImageView that draws nothing when its bitmap has been recycled and can clip itself to a centred
 * circle. It loads remote images through the shared BitmapUtils and uses srcDrawbleResId as a
 * fallback. Setting the default resource first lets one call supply both the loading drawable and
 * the failed drawable.
 */
package com.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.base.util.BitmapHelp;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/**
 * 不绘制已回收图片的 ImageView，可画成圆形，可从网址加载图片
 */
public class ImageViewCheckRecycle extends ImageView {
	/** 是否画成圆形 */
	public boolean mCircle = false;
	/** 默认图片 */
	public int srcDrawbleResId = 0;
	/**
	 * Reused on every draw, so no new path is allocated per frame.
	 */
	private final Path mClipPath = new Path();

	public ImageViewCheckRecycle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageUrlAndDisplayConfig(int defaultRes, String url, BitmapDisplayConfig config) {
		srcDrawbleResId = defaultRes;
		setImageUrlAndDisplayConfig(url, config);
	}

	/** 没有配置时，加载中和加载失败都显示默认图片 */
	public void setImageUrlAndDisplayConfig(String url, BitmapDisplayConfig config) {
		// A config supplied by the caller is used as it is. With no config and no default
		// resource, null is passed on to display.
		if (config == null && srcDrawbleResId != 0) {
			config = new BitmapDisplayConfig();
			config.setLoadingDrawable(getResources().getDrawable(srcDrawbleResId));
			config.setLoadFailedDrawable(getResources().getDrawable(srcDrawbleResId));
		}
		BitmapHelp.getBitmapUtils(getContext()).display(this, url, config);
	}

	/** 图片为空或已回收时显示默认图片 */
	public void setImageBitmapDef(Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled()) {
			setImageResource(srcDrawbleResId);
		} else {
			setImageBitmap(bitmap);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		// Drawing a recycled bitmap throws, so the view skips drawing instead.
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null
				&& ((BitmapDrawable) drawable).getBitmap().isRecycled()) {
			return;
		}
		if (mCircle) {
			mClipPath.reset();
			// The radius is half the shorter side. A 200×120 view clips to a circle of radius 60
			// centred at (100, 60).
			mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
			canvas.clipPath(mClipPath);
		}
		super.onDraw(canvas);
	}
}
