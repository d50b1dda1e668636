/* Stand-in for the WeChat SDK (a sign-in and share service that can't be had here): the sign-in response. */
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * The SDK's SendAuth also has Req, and its Resp carries state too.
 */
public final class SendAuth {
	public static final String KEY_CODE = "wx_resp_code";

	public static class Resp extends BaseResp {
		public String code;

		public Resp(Bundle bundle) {
			fromBundle(bundle);
			if (bundle != null) {
				code = bundle.getString(KEY_CODE);
			}
		}
	}
}
