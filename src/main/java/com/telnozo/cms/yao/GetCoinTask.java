/*
 * AsyncTask that posts the current user's cookie to the reward endpoint in the background. It
 * hands the parsed GetCoinBean, or null when there is no answer, to the listener on the main
 * thread.
 */
package com.telnozo.cms.yao;

import android.os.AsyncTask;

import com.telnozo.sdk.fuyao.FuYaoUtil;
import com.telnozo.sdk.fuyao.Urls;
import com.telnozo.sdk.fuyao.UserManager;

/**
 * 以当前用户的 cookie 领取分享奖励
 */
public class GetCoinTask extends AsyncTask<Boolean, Void, GetCoinBean> {
	private final GetCoinAsyncTaskDoneListener mListener;

	public GetCoinTask(GetCoinAsyncTaskDoneListener listener) {
		mListener = listener;
	}

	@Override
	protected GetCoinBean doInBackground(Boolean... params) {
		// The cookie is read when the task runs, not when it is created, so a login change made
		// before execution is picked up.
		return FuYaoUtil.post(Urls.URL_GET_MONEY, GetCoinBean.class, "cookie", UserManager.getManager().getCookie());
	}

	@Override
	protected void onPostExecute(GetCoinBean result) {
		mListener.done(result);
	}
}
