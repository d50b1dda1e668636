/*
 * Shrinks bitmaps to fit a box and encodes them as Base64 by handing off to ImageUtil.
 */
package com.telnozo.zero.third.utils;

import android.graphics.Bitmap;

import com.base.util.ImageUtil;

public class BitmapUtils {
	/** 等比缩小到不超过 width x height，本来就不大于时原样返回 */
	public static Bitmap bmpFromFile(Bitmap bitmap, int width, int height) {
		// The smaller ratio wins so that both sides fit. A 2000x1000 bitmap in a 500x500 box gives
		// min(0.25, 0.5) = 0.25, so 500x250, and Math.max keeps each side at least 1 pixel.
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		if (scale >= 1f) {
			return bitmap;
		}
		return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
	}

	/** 与 ImageUtil.imgToBase64 相同的编码；imgPath、imgFormat 不用 */
	public static String imgToBase64(String imgPath, Bitmap bitmap, String imgFormat) {
		return ImageUtil.imgToBase64(bitmap);
	}
}
