/*
 * Receives the reward claim result from GetCoinTask on the main thread.
 */
package com.telnozo.cms.yao;

public interface GetCoinAsyncTaskDoneListener {
	/** @param getCoinBean 没有应答时为 null */
	void done(GetCoinBean getCoinBean);
}
