/*
 * Base activity that can lock portrait orientation and full screen at creation. Every touch goes
 * through a GestureDetector before normal dispatch, so a rightward fling acts as a back press. The
 * detector is built only in the three-argument onCreate, so a subclass must route creation through
 * one of the onCreate overloads for the gesture to exist. setNeedBackGesture switches the gesture
 * on or off at any time.
 */
package com.base.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.telnozo.qinghai.zangyu.R;

/**
 * 页面基类：标题栏颜色，向右滑动关闭页面
 */
public class ActivityBase extends Activity {
	private boolean mNeedBackGesture = true;
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The plain onCreate keeps the default orientation and window flags.
		onCreate(savedInstanceState, false, false);
	}

	/**
	 * @param portrait 锁定竖屏
	 * @param fullScreen 全屏显示
	 */
	protected void onCreate(Bundle savedInstanceState, boolean portrait, boolean fullScreen) {
		super.onCreate(savedInstanceState);
		if (portrait) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		if (fullScreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// A fling from x=100 to x=350 with 40 px of vertical drift passes, because 250 > 200 and
		// 40 < 100. A leftward or steep fling returns false, and the touch goes on normally. e1
		// can be null when the detector did not see the down event.
		mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// 水平向右滑过 200 像素以上视为返回
				if (e1 != null && e2.getX() - e1.getX() > 200 && Math.abs(e2.getY() - e1.getY()) < 100) {
					onBackPressed();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector consumes an event, the views below never receive it. The null check
		// covers touches that arrive before onCreate has built the detector.
		if (mNeedBackGesture && mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 是否允许右滑关闭页面 */
	public void setNeedBackGesture(boolean need) {
		mNeedBackGesture = need;
	}

	/** 标题栏使用应用的标题颜色 */
	public void changeSubTitleColor(View titleBar) {
		if (titleBar != null) {
			titleBar.setBackgroundColor(getResources().getColor(R.color.c_title_bar));
		}
	}
}
