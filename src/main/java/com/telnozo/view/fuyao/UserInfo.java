/*
 * Serializable user record. Gson fills it from login and profile replies, and UserManager stores
 * it. result and message carry the reply status, and password is set locally by UserUtil.
 */
package com.telnozo.view.fuyao;

import java.io.Serializable;

/**
 * 用户信息，字段名与服务器返回的 JSON 相同
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 账号手机号 */
	public String mpno;
	/** 绑定的手机号 */
	public String phone;
	public String nickname;
	public String birthDay;
	/** "1" 男，"0" 女 */
	public String gender;
	public String cookie;
	public String sid;
	public String password;
	/** 头像图片名 */
	public String headimg;
	public String message;
	public boolean result;
}
