/* Stand-in for Umeng share (a share service that can't be had here): no share platform answers, so results are dropped. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
	private static final UMShareAPI sApi = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return sApi;
	}

	/**
	 * Empty, so share results reach no listener, unlike Umeng's.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
