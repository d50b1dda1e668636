/*
 * AsyncTask that posts the id to the media detail endpoint in the background. On the main thread
 * it passes the parsed MediaBean to doneDetail, or null if the request failed. The id comes from
 * the constructor, not from the execute arguments.
 */
package com.telnozo.cms.media;

import android.os.AsyncTask;

import com.telnozo.sdk.fuyao.FuYaoUtil;
import com.telnozo.sdk.fuyao.Urls;

/**
 * 按 id 获取一条媒体的详情
 */
public class MediaTask extends AsyncTask<String, Void, MediaBean> {
	private final MediaAsyncTaskDoneListener mListener;
	private final String mId;

	/** @param tag 调用方的标记，不发送 */
	public MediaTask(MediaAsyncTaskDoneListener listener, String id, Object tag) {
		mListener = listener;
		mId = id;
	}

	@Override
	protected MediaBean doInBackground(String... params) {
		return FuYaoUtil.post(Urls.URL_MEDIA_DETAIL, MediaBean.class, "id", mId);
	}

	@Override
	protected void onPostExecute(MediaBean result) {
		mListener.doneDetail(result);
	}
}
