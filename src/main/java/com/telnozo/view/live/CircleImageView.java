/*
 * Sets mCircle in the constructor, so ImageViewCheckRecycle.onDraw always clips this view to a
 * circle.
 */
package com.telnozo.view.live;

import android.content.Context;
import android.util.AttributeSet;

import com.base.widget.ImageViewCheckRecycle;

/**
 * 圆形图片
 */
public class CircleImageView extends ImageViewCheckRecycle {
	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCircle = true;
	}
}
