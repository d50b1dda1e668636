/*
 * Stand-in for the WeChat SDK (a sign-in and share service that can't be had here): a response from
 * WeChat. It travels in the extras of the intent that starts WXEntryActivity, under the keys below.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
	public static final String KEY_ERR_CODE = "wx_resp_err_code";
	public static final String KEY_OPEN_ID = "wx_resp_open_id";

	/**
	 * The SDK's ErrCode lists more codes than these four.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String openId;

	/** A missing bundle is an error response. */
	public void fromBundle(Bundle bundle) {
		if (bundle == null) {
			errCode = ErrCode.ERR_COMM;
			return;
		}
		errCode = bundle.getInt(KEY_ERR_CODE, ErrCode.ERR_COMM);
		openId = bundle.getString(KEY_OPEN_ID);
	}
}
