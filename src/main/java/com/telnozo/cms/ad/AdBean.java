/*
 * Serializable so an ad can be passed between screens in an Intent or Bundle.
 */
package com.telnozo.cms.ad;

import java.io.Serializable;

/**
 * 广告：type 0、3 打开网页，1 打开商城
 */
public class AdBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public String img;
	public String url;
	public String title;
	public int type;
}
