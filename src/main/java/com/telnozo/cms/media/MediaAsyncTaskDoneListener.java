/*
 * Callbacks through which a media fetch hands its result back on the main thread.
 */
package com.telnozo.cms.media;

public interface MediaAsyncTaskDoneListener {
	void doneList(MediaListBean bean, MediaTask task);

	/** @param bean 获取失败时为 null */
	void doneDetail(MediaBean bean);
}
