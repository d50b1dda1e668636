/*
 * Stand-in for the WeChat SDK (a sign-in and share service that can't be had here): reads the
 * response that WeChat put into the intent's extras (keys in BaseResp and SendAuth).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(BaseResp.KEY_ERR_CODE)) {
					return false;
				}
				// Every response becomes a SendAuth.Resp and onReq is never called, unlike the
				// SDK.
				handler.onResp(new SendAuth.Resp(intent.getExtras()));
				return true;
			}
		};
	}
}
