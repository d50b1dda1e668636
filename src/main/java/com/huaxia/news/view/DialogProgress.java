/*
 * ProgressHUD subclass whose factory only constructs the dialog, unlike ProgressHUD.show, so the
 * caller can adjust it before calling show itself. The private constructor forces creation through
 * create.
 */
package com.huaxia.news.view;

import android.content.Context;

import com.telnozo.view.fuyao.ProgressHUD;

/**
 * 先创建、后显示的进度提示框
 */
public class DialogProgress extends ProgressHUD {

	private DialogProgress(Context context, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		super(context, message, indeterminate, cancelable, cancelListener);
	}

	public static DialogProgress create(Context context, CharSequence message, boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		return new DialogProgress(context, message, indeterminate, cancelable, cancelListener);
	}
}
