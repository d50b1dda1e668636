/* Stand-in for the WeChat SDK (a sign-in and share service that can't be had here): the app's handle on WeChat. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Unlike the SDK's IWXAPI, there is no registerApp or sendReq.
 */
public interface IWXAPI {
	/** Hands the response carried by the intent to the handler; false when it carries none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
