/*
 * Sets or clears the push alias through PushAgent.getInstance with the given context. The alias is
 * passed through unchanged.
 */
package com.telnozo.tmain;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * 推送别名：以用户手机号为别名
 */
public class UmengMsg {
	public static void setUmengPushAlias(Context context, String alias) {
		PushAgent.getInstance(context).setAlias(alias);
	}

	public static void removeUmengPushAlias(Context context) {
		PushAgent.getInstance(context).removeAlias();
	}
}
