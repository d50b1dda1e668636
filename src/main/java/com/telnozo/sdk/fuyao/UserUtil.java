/*
 * Thin wrappers over FuYaoUtil.post for the user endpoints. Methods returning UserInfo or
 * BaseResultEntry pass the parsed reply through unchanged. The boolean methods go through isTrue,
 * which turns both a missing reply and any result other than "true" into false. Login and
 * registration route their reply through keepPassword before returning it.
 */
package com.telnozo.sdk.fuyao;

import com.telnozo.view.fuyao.UserInfo;

/**
 * 用户相关的网络请求，须在子线程调用；没有应答时返回 null（布尔值为 false）
 */
public class UserUtil {

	/** 注册并登录；verify 为空时是普通注册 */
	public static UserInfo registerAndLogin(String tel, String password, String verify, String username) {
		return keepPassword(FuYaoUtil.post(Urls.URL_REGISTER, UserInfo.class,
				"tel", tel, "password", password, "verify", verify, "username", username), password);
	}

	/** 手机号密码登录，后三个参数为第三方登录所用，这里不发送 */
	public static UserInfo login(String mpno, String password, String authType, String authId, String authToken) {
		return keepPassword(FuYaoUtil.post(Urls.URL_LOGIN, UserInfo.class, "mpno", mpno, "password", password), password);
	}

	public static UserInfo loadUserInfo(String cookie) {
		return FuYaoUtil.post(Urls.URL_USER_INFO, UserInfo.class, "cookie", cookie);
	}

	public static BaseResultEntry modifyNickGenderBirth(String nickname, String gender, String birthday, String cookie) {
		return FuYaoUtil.post(Urls.URL_SETVALS, BaseResultEntry.class,
				"nickname", nickname, "gender", gender, "birthday", birthday, "cookie", cookie);
	}

	public static boolean setNickName(String mpno, String sid, String nickname, String cookie) {
		return setValue("nickname", nickname, cookie);
	}

	public static boolean setSex(String mpno, String sid, boolean male, String cookie) {
		// Gender is sent as "1" for male and "0" otherwise, the same encoding as UserInfo.gender.
		return setValue("gender", male ? "1" : "0", cookie);
	}

	public static BaseResultEntry modifyTel(String phone, String code, String cookie) {
		return FuYaoUtil.post(Urls.URL_MODIFY_TEL, BaseResultEntry.class, "phone", phone, "code", code, "cookie", cookie);
	}

	/** 上传 Base64 编码的头像 */
	public static boolean setHeadImg(String mpno, String sid, String base64, String cookie) {
		// The Base64 image travels as one form field and is URL-encoded with the rest of the body.
		return isTrue(FuYaoUtil.post(Urls.URL_HEADER, BaseResultEntry.class, "img", base64, "cookie", cookie));
	}

	/** 当前用户的头像地址，没有时为 null */
	public static String getHeadImgUrl() {
		UserInfo userInfo = UserManager.getManager().getUserInfo();
		// headimg holds only a name, and Urls.genalHeaderUrl turns it into an address. A missing
		// user or a missing name gives null.
		return userInfo == null || userInfo.headimg == null ? null : Urls.genalHeaderUrl(userInfo.headimg);
	}

	private static boolean setValue(String key, String value, String cookie) {
		// One endpoint sets any single field: key names the field and value holds its new value.
		return isTrue(FuYaoUtil.post(Urls.URL_SETVAL, BaseResultEntry.class, "key", key, "value", value, "cookie", cookie));
	}

	private static boolean isTrue(BaseResultEntry entry) {
		// Calling equals on the literal treats a null result as false without a separate null
		// check.
		return entry != null && "true".equals(entry.result);
	}

	/** 服务器不返回密码，保留请求时的密码以便重新登录 */
	private static UserInfo keepPassword(UserInfo userInfo, String password) {
		// A null reply stays null, so callers still see the failure.
		if (userInfo != null) {
			userInfo.password = password;
		}
		return userInfo;
	}
}
