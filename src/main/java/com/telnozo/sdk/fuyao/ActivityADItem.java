/*
 * Serializable carousel entry pairing a picture address with the id of the activity to open.
 */
package com.telnozo.sdk.fuyao;

import java.io.Serializable;

/**
 * 活动轮播的一项
 */
public class ActivityADItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String picurl;
	public String activityid;
}
