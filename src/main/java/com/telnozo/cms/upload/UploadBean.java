/*
 * Plain data holder for one uploaded item's title, text and picture.
 */
package com.telnozo.cms.upload;

/**
 * 我上传的一条内容
 */
public class UploadBean {
	public String title;
	public String content;
	public String pic;
}
