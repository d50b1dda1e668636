/*
 * Gson target for the merchant application list. The list is initialised in advance, so both a new
 * instance and a reply without a list still hold an empty list.
 */
package com.telnozo.zero.third.menu.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户申请记录，没有时 list 为空
 */
public class BusinessInfoModel {
	public List<BusinessInfo> list = new ArrayList<BusinessInfo>();

	public static class BusinessInfo {
		/**
		 * The record id that SetBusiness takes in order to resubmit an application.
		 */
		public String _id;
		public String name;
		public String nickname;
		public String phone;
		public String ads;
		public String cause;
		public String desc;
		/** 图片地址 */
		public String img;
		/** "1" 审核中，"0" 通过，"2" 未通过 */
		public String status;
		/** 未通过的理由 */
		public String reject;
	}
}
