/* Stand-in for Umeng push (a push service that can't be had here): keeps the alias the app registers. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static final PushAgent sAgent = new PushAgent();
	private String mAlias;

	public static PushAgent getInstance(Context context) {
		return sAgent;
	}

	public void setAlias(String alias) {
		// Only stored here; nothing reaches a push server.
		mAlias = alias;
	}

	public void removeAlias() {
		mAlias = null;
	}
}
