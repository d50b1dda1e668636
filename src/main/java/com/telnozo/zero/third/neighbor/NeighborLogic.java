/*
 * Finds the current neighbor entry by reading the stored object on every call, with no cache, so a
 * newly written value is seen at once.
 */
package com.telnozo.zero.third.neighbor;

import android.content.Context;

import com.telnozo.view.fuyao.SharedPreferencesUtils;
import com.telnozo.zero.third.main.AppApplication;

/**
 * 当前社区，存在 "neighbor" 文件的 "current" 里
 */
public class NeighborLogic {
	private static final NeighborLogic sInstance = new NeighborLogic();

	public static NeighborLogic getInstance() {
		return sInstance;
	}

	public boolean isNeighbor(Context context) {
		return getCurrentNeighbor(context) != null;
	}

	/** @param context 为空时用应用的 Context */
	public NeighborEntry getCurrentNeighbor(Context context) {
		// Each call builds a new SharedPreferencesUtils, and isNeighbor is true only when this
		// lookup returns non-null.
		return new SharedPreferencesUtils(context != null ? context : AppApplication.mAppContext, "neighbor")
				.getObject("current", NeighborEntry.class);
	}
}
