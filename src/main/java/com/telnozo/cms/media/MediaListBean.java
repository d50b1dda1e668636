/*
 * Serializable list container with no fields. It is the type passed to
 * MediaAsyncTaskDoneListener.doneList.
 */
package com.telnozo.cms.media;

import java.io.Serializable;

/**
 * 媒体列表
 */
public class MediaListBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
