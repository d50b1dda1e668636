/*
 * Builds, without showing, a Toast whose custom view is a BoFontTextView with white text on black
 * at alpha 0xCC (about 80% opaque) and padding given in pixels. The resource overload looks up the
 * text first, and callers still have to call show().
 */
package com.telnozo.zero.third.menu.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.viewpagerindicator.BoFontTextView;

/**
 * 用藏文字体显示的提示
 */
public class BoToast {
	public static Toast makeText(Context context, CharSequence text, int duration) {
		BoFontTextView view = new BoFontTextView(context);
		view.setText(text);
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xCC000000);
		view.setPadding(24, 16, 24, 16);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(duration);
		return toast;
	}

	public static Toast makeText(Context context, int resId, int duration) {
		return makeText(context, context.getText(resId), duration);
	}
}
