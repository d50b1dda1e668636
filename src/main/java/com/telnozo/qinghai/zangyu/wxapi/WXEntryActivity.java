/*
 * Receives results returned from WeChat. The SDK routes share responses to onResp, while
 * handleIntent reads every incoming intent as a login authorization response and broadcasts its
 * code inside this app. onCreate runs the SDK dispatch first, so onResp sees the intent before
 * handleIntent calls finish, and onNewIntent repeats only the handleIntent step. A successful
 * share also starts a background coin request whose callback toasts the amount earned.
 */
package com.telnozo.qinghai.zangyu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.base.util.SWToast;
import com.telnozo.cms.yao.GetCoinAsyncTaskDoneListener;
import com.telnozo.cms.yao.GetCoinBean;
import com.telnozo.cms.yao.GetCoinTask;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.zero.third.main.AppApplication;
import com.telnozo.zero.third.menu.view.BoToast;
import com.telnozo.zero.third.neighbor.NeighborEntry;
import com.telnozo.zero.third.neighbor.NeighborLogic;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.Executors;

public class WXEntryActivity  extends Activity implements IWXAPIEventHandler {
	private static final String TAG = WXEntryActivity.class.getSimpleName();
	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp baseresp) {
		// Responses without an openId are ignored, so no toast or finish happens here for them.
		if (baseresp.openId != null) {
			String result = "";
			switch (baseresp.errCode) {
			case BaseResp.ErrCode.ERR_OK: {
				// On success the share toast appears at once while the coin task runs on a new
				// cached thread pool with argument false; its callback toasts only when the bean
				// is non-null and success is set.
				GetCoinTask task = new GetCoinTask(new GetCoinAsyncTaskDoneListener() {

					@Override
					public void done(GetCoinBean getCoinBean) {
						if (getCoinBean != null && getCoinBean.success) {
							try {
								String lastLabel = "";
								if (NeighborLogic.getInstance().isNeighbor(AppApplication.mAppContext)){
								  NeighborEntry entry = NeighborLogic.getInstance().getCurrentNeighbor(null);
								  // For a neighbor the label joins appcoinunit and then appcoin
								  // with no separator; otherwise it comes from a string resource.
								  lastLabel = String.valueOf(entry.appcoinunit)+entry.appcoin;
								} else {
								  lastLabel = getString(R.string.st_text1021);
								}
								SWToast.getToast().toast(getString(R.string.st_text1022) + getCoinBean.fubi + lastLabel, Toast.LENGTH_SHORT);
								finish();
							} catch (Exception e) {
								e.printStackTrace();
								finish();
							}
						} 
					}
					
				});
				task.executeOnExecutor(Executors.newCachedThreadPool(), false);
				result = "分享成功";
				BoToast.makeText(this, result, Toast.LENGTH_LONG).show();
				break;
			}
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "分享取消";
				BoToast.makeText(this, result, Toast.LENGTH_LONG).show();
				finish();
				break;
			// Denied authorization and every other error code show the same failure text.
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "分享失败";
				BoToast.makeText(this, result, Toast.LENGTH_LONG).show();
				finish();
				break;
			default:
				result = "分享失败";
				BoToast.makeText(this, result, Toast.LENGTH_LONG).show();
				finish();
				break;
			}
		}
	}

	public void onGetMessageFromWXReq(WXMediaMessage message) {
		
	}

	public void onShowMessageFromWXReq(WXMediaMessage message) {
		
	}

	private void handleIntent(Intent intent) {
		// Extras are parsed as a SendAuth response whichever WeChat action produced them; only
		// errCode decides the success flag, and the code extra is sent in both branches.
		SendAuth.Resp resp = new SendAuth.Resp(intent.getExtras());
		Log.d(TAG, "handleIntent：" + resp.errCode);
		Intent ci = null;
		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
			String code = resp.code;
			ci = new Intent("user_receive_weixin_code");
			ci.putExtra("code", code);
			ci.putExtra("type", "login");
			ci.putExtra("success", true);
			// setPackage limits delivery of the broadcast to receivers in this app's own package.
			ci.setPackage(getPackageName());
			Log.d(TAG, "code:" + code);
			this.sendBroadcast(ci);
			finish();
		} else {
			String code = resp.code;
			ci = new Intent("user_receive_weixin_code");
			ci.putExtra("code", code);
			ci.putExtra("type", "login");
			ci.putExtra("success", false);
			ci.setPackage(getPackageName());
			this.sendBroadcast(ci);
			finish();
		}
	}
}
