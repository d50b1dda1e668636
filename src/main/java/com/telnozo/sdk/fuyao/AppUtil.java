/*
 * Hides the soft keyboard through InputMethodManager using the window token of the given EditText.
 * It only has an effect while that view is attached to a window.
 */
package com.telnozo.sdk.fuyao;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class AppUtil {
	/** 隐藏软键盘 */
	public static void colseKeyboard(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
