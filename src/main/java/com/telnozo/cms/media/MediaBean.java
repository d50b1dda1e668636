/*
 * Read-only media record. Gson fills the private fields directly from the reply, so there are no
 * setters. MediaTask produces it and passes it to MediaAsyncTaskDoneListener.doneDetail.
 */
package com.telnozo.cms.media;

import java.io.Serializable;

/**
 * 一条媒体，字段名与服务器返回的 JSON 相同
 */
public class MediaBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String url;
	private int type;
	private String title;
	private String desc;
	private String shareUrl;
	private String imgMiddleUrl;

	public String getId() {
		return id;
	}

	public String getUrl() {
		return url;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getImgMiddleUrl() {
		return imgMiddleUrl;
	}
}
