/*
 * Dialog with no title, built in code: a LinearLayout holding a ProgressBar and, when the message
 * is not empty, a BoFontTextView beside it. show constructs and displays the dialog in one step.
 * The protected constructor lets DialogProgress create one without showing it.
 */
package com.telnozo.view.fuyao;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.viewpagerindicator.BoFontTextView;

/**
 * 进度提示框
 */
public class ProgressHUD extends Dialog {

	protected ProgressHUD(Context context, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		super(context);
		// requestWindowFeature must run before setContentView, because the window rejects feature
		// requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		// The padding is 32 raw pixels, not scaled for screen density.
		layout.setPadding(32, 32, 32, 32);
		ProgressBar bar = new ProgressBar(context);
		bar.setIndeterminate(indeterminate);
		layout.addView(bar);
		// A null or empty message leaves only the spinner.
		if (!TextUtils.isEmpty(message)) {
			BoFontTextView text = new BoFontTextView(context);
			text.setText(message);
			layout.addView(text);
		}
		setContentView(layout);
		setCancelable(cancelable);
		setOnCancelListener(cancelListener);
	}

	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context, message, indeterminate, cancelable, cancelListener);
		dialog.show();
		return dialog;
	}
}
