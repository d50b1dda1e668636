/*
 * Merchant application requests built on FuYaoUtil.post. Both methods map a missing reply to a
 * non-null default instead of returning null.
 */
package com.telnozo.zero.third.menu.logic;

import com.telnozo.sdk.fuyao.BaseResultEntry;
import com.telnozo.sdk.fuyao.FuYaoUtil;
import com.telnozo.sdk.fuyao.Urls;
import com.telnozo.zero.third.menu.model.BusinessInfoModel;

/**
 * 商户申请的网络请求，须在子线程调用
 */
public class BusinessUtils {

	/**
	 * 提交商户申请，id 为空时新建，否则重新提交该记录。成功返回 "1"，否则为其它字符串，不为 null。
	 */
	public static String SetBusiness(String name, String contact, String phone, String address, String reason,
			String details, String base64img, String mpno, String id) {
		// Address is sent as ads and reason as cause, the same names as BusinessInfo's fields.
		BaseResultEntry entry = FuYaoUtil.post(Urls.URL_BUSINESS_APPLY, BaseResultEntry.class, "name", name,
				"nickname", contact, "phone", phone, "ads", address, "cause", reason, "desc", details,
				"img", base64img, "mpno", mpno, "id", id);
		// A null reply becomes "0". A reply with a null result becomes "null" through
		// String.valueOf.
		return entry == null ? "0" : String.valueOf(entry.result);
	}

	/** 用户的申请记录；没有或失败时 list 为空 */
	public static BusinessInfoModel getBusinessInfo(String mpno, String id) {
		BusinessInfoModel model = FuYaoUtil.post(Urls.URL_BUSINESS_INFO, BusinessInfoModel.class, "mpno", mpno);
		// A fresh model carries an empty list, so callers can iterate without a null check.
		return model == null || model.list == null ? new BusinessInfoModel() : model;
	}
}
