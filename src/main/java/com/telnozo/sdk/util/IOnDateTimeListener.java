/*
 * Callback that receives the date picked in AlertUtils.showDateTimeDialog.
 */
package com.telnozo.sdk.util;

public interface IOnDateTimeListener {
	/** @param dateTime 选中日期的毫秒数 */
	void onDateTimeClick(long dateTime);
}
