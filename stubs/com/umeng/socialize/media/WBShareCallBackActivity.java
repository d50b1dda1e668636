/* Stand-in for Umeng share (a share service that can't be had here): Weibo's share callback screen, which closes once started. */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishes at once without reading Weibo's response.
		finish();
	}
}
