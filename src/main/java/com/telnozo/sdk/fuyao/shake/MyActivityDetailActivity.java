/*
 * Writes the detail page address into its own intent before super.onCreate, so ActivityWebDetail
 * reads it as URL. A missing activityid extra ends up as activityid=null in the address.
 */
package com.telnozo.sdk.fuyao.shake;

import android.os.Bundle;

import com.telnozo.sdk.fuyao.Urls;
import com.telnozo.tmain.ActivityWebDetail;

/**
 * 活动详情：按 activityid 打开活动详情页
 */
public class MyActivityDetailActivity extends ActivityWebDetail {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra(URL, String.format(Urls.HOST, Urls.URL_GET_ACTIVITY_DETAIL + "?activityid=" + getIntent().getStringExtra("activityid")));
		super.onCreate(savedInstanceState);
	}
}
