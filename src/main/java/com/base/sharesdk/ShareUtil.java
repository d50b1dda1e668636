/*
 * Builds a plain-text ACTION_SEND intent from the title and text and opens the system chooser, so
 * the user picks the target app.
 */
package com.base.sharesdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 用系统分享面板分享文字和网址
 */
public class ShareUtil {
	public static void ShowShare(Activity activity, String desc, String url, String imageUrl, String title) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		// The text is desc, a newline, then url. Because string concatenation is used, a null desc
		// or url appears as the text "null".
		intent.putExtra(Intent.EXTRA_TEXT, desc + "\n" + url);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
