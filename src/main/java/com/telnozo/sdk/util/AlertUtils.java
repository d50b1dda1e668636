/*
 * Shows a DatePickerDialog opened on today's date and reports the picked day to an
 * IOnDateTimeListener as milliseconds.
 */
package com.telnozo.sdk.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public class AlertUtils {
	/** 日期选择框，选中后回调当天 0 点的毫秒数 */
	public static void showDateTimeDialog(Activity activity, String title, final IOnDateTimeListener listener) {
		Calendar now = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				Calendar date = Calendar.getInstance();
				// clear() zeroes every field, so the result is local midnight of the picked day.
				// The picker gives a zero-based month, the same as Calendar, so the month is
				// passed on unchanged.
				date.clear();
				date.set(year, month, dayOfMonth);
				listener.onDateTimeClick(date.getTimeInMillis());
			}
		}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		dialog.setTitle(title);
		dialog.show();
	}
}
