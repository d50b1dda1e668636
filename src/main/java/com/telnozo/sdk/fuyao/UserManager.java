/*
 * Keeps the signed-in user's details in memory, backed by the shake preferences file under the key
 * userinfo, through one eagerly created instance. init must supply a Context before any read or
 * write, since every method builds its preferences helper from it. Updating or deleting the user
 * resets GetCoinUtil.QIANDAO_ED and sets or clears the Umeng push alias.
 */
package com.telnozo.sdk.fuyao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.base.util.SWToast;
import com.telnozo.cms.yao.GetCoinUtil;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.login.LoginActivity;
import com.telnozo.tmain.UmengMsg;
import com.telnozo.view.fuyao.SharedPreferencesUtils;
import com.telnozo.view.fuyao.UserInfo;

public class UserManager {
	private Context mContext;
	private UserInfo mUserInfo;
	private static UserManager manager = new UserManager();
public static UserManager getManager() {
	return manager;
	}
	public void init(Context context) {
		this.mContext = context;
	}
	/**
	 * 得到用户信息
	 */
	public UserInfo getUserInfo() {
		// Loads lazily and caches the result; while nothing is stored it stays null, and the
		// preferences are read again on every call.
		if (mUserInfo == null) {
			SharedPreferencesUtils sps = new SharedPreferencesUtils(mContext, "shake");
			mUserInfo = sps.getObject("userinfo", UserInfo.class);
		}
		return mUserInfo;
	}
	/**
	 * 更新用户信息
	 */
	public void updateUserInfo(UserInfo userInfo) {
		// Compares against the cached field only: the counter resets when nothing is cached yet,
		// or when both phone numbers are present and differ.
		if (mUserInfo == null || (userInfo != null && mUserInfo.mpno != null && !mUserInfo.mpno.equals(userInfo.mpno))) { //手机号码不一样时清除本地记录
			GetCoinUtil.QIANDAO_ED = 0;
		}
		this.mUserInfo = userInfo;
		SharedPreferencesUtils sps = new SharedPreferencesUtils(mContext, "shake");
		if (sps != null) {
			sps.setObject("userinfo", mUserInfo);
		}
		// The push alias follows the phone number; a null user or an empty mpno removes it.
		if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.mpno)) {
			UmengMsg.setUmengPushAlias(mContext, mUserInfo.mpno);
		} else {
			UmengMsg.removeUmengPushAlias(mContext);
		}
	}
	/**
	 * 删除用户信息
	 */
	public void deleteUserInfo() {
		GetCoinUtil.QIANDAO_ED = 0;
		mUserInfo = null;
		SharedPreferencesUtils sps = new SharedPreferencesUtils(mContext, "shake");
		sps.deleteObject("userinfo");
		UmengMsg.removeUmengPushAlias(mContext);
	}
	/**
	 * 得到cookie，如果不存在则为空字符串
	 */
	public String getCookie() {
		UserInfo u = getUserInfo();
		return u != null ? u.cookie : "";
	}
	
	/**
	 * 检验用户登陆，未登陆则打开登陆页面
	 */
	public static boolean validUserAuth(Activity activity,int requestCode) {
		
		boolean result = true;
		if (UserManager.getManager().getUserInfo() == null) {	
			SWToast.getToast().toast(R.string.userinfo_login_request, Toast.LENGTH_SHORT);
			// A requestCode of zero or below opens login without expecting a result; a positive
			// one lets the caller receive the result in onActivityResult.
			if(requestCode<=0)
				activity.startActivity(new Intent(activity, LoginActivity.class));
			else
				activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
			activity.overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			result = false;
		}
		return result;
	}
	
}
