/*
 * When ismarket is true, writes the mall address into the intent's URL extra before
 * ActivityWebDetail reads it. Otherwise the caller's URL is kept.
 */
package com.telnozo.tmain;

import android.os.Bundle;

import com.telnozo.sdk.fuyao.Urls;

/**
 * 商城：ismarket 为 true 时打开商城页面
 */
public class ActivityMall extends ActivityWebDetail {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (getIntent().getBooleanExtra("ismarket", false)) {
			getIntent().putExtra(URL, String.format(Urls.HOST, Urls.URL_MALL));
		}
		super.onCreate(savedInstanceState);
	}
}
