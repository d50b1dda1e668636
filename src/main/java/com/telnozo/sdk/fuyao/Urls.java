/*
 * Collects the server endpoint paths as constants and builds full request addresses by formatting
 * a path into HOST. The constants hold only the relative path, which callers pass through
 * String.format(HOST, path); the genal helpers also append a query string.
 */
package com.telnozo.sdk.fuyao;

public class Urls {
	/**
	 * HOST is the format pattern with a single %s; only this string is parsed as a pattern, so a %
	 * inside the inserted path is copied literally.
	 */
	public static final String HOST = "http://user.service.example/app/"+"%s";
	public static final String URL_BONUSLIST = "shake/bonuslist"; // 获取排行榜
	public static final String URL_BONUS_DETAIL = "shake/bonusdetail";//获取兑换详情
	public static final String URL_BONUS_DETAIL_INDEX = "shake/skip";//红包详情索引
	public static final String URL_CHECK_REQUEST = "withdraw/request";//提交兑换申请
	public static final String URL_CHECK_REQUEST_DETAIL = "withdraw/detail";//兑现申请详情
	public static final String URL_CHECK_REQUEST_DETAIL_INDEX = "withdraw/skip";//兑现申请索引
	
	/**
	 * The four adv paths cover the first-page ad header, its images, the media record and the
	 * record list; genalADUrl and genalMediaUrl build the image and record addresses.
	 */
	public static final String URL_GET_ADLIST = "adv/firstpage";// 获取AD头
	public static final String URL_GET_AD_IMAGE = "adv/firstpageimg";// AD 图片地址
	public static final String URL_GET_RECORD = "adv/firstpagerecord";// 准备流媒体地址
	public static final String URL_GET_RECORD_LIST = "adv/firstpagerecordlist";// 获取媒体列表

	public static final String URL_NOTIFY_LIST = "notify/list";
	public static final String URL_TVLIST = "tv/tvlist";
	public static final String URL_TVDETAIL = "tv/tvnotice";
	public static final String URL_USER_INFO = "user/info";// 获取用户信息
	/**
	 * URL_USER_NICK_NAME, URL_SET_CITIES and URL_SETVAL all name the same user/setval endpoint,
	 * and URL_HEADER equals URL_HEADIMG.
	 */
	public static final String URL_USER_NICK_NAME = "user/setval";
	public static final String URL_SET_CITIES = "user/setval";
	public static final String URL_INCOME_VAUE = "user/total";// 获取用户收益
	public static final String URL_REGISTER = "user/register";
	public static final String URL_LOGIN = "user/login";
	public static final String URL_THIRD_LOGIN = "user/authcheck";
	public static final String URL_UN_BAND_CARD = "bankcard/unbind";
	public static final String URL_BAND_CARD_LIST = "bankcard/mylist";
	public static final String URL_BAND_CARD = "bankcard/bind";
	public static final String URL_LOGOUT = "user/logout";
	public static final String URL_FORGOT_PASSWORD = "user/findpassword";
	public static final String URL_GET_CITIES = "user/postprovincecity";
	public static final String URL_SETVALS = "user/setvals";
	public static final String URL_SETVAL = "user/setval";
	public static final String URL_CHANGE_PASSWORD = "user/changepassword";
	public static final String URL_BANKLIST = "bankcard/banklist";
	public static final String URL_HEADER = "user/headimg";
	public static final String URL_FEED_BACK_LIST = "user/qalist";
	public static final String URL_SEND_FEED_BACK= "user/qasubmit";
	public static final String URL_CHECK_INFO= "version/check";
	public static final String URL_GET_MONEY = "shake/request";
	public static final String URL_GET_ACTIVITY_LIST = "activity/list";
	public static final String URL_GET_ACTIVITY_DETAIL = "activity/detail";
	public static final String URL_GET_ACTIVITY_DETAIL_INDEX = "activity/skip";
	public static final String URL_QUXIAN_LIST = "withdraw/list";
	public static final String URL_VERIFY = "user/verify";// 请求短信验证码
	public static final String URL_MODIFY_TEL = "user/modifytel";// 修改手机号
	public static final String URL_MEDIA_DETAIL = "media/detail";// 媒体详情
	public static final String URL_MALL = "mall/index";// 商城
	public static final String URL_BUSINESS_APPLY = "business/apply";// 提交商户申请
	public static final String URL_BUSINESS_INFO = "business/info";// 商户申请状态
	
	public static final String UpdateHead="";

	public static final String URL_TV_LOGO = "tv/tvlogo";//频道icon索引
	/**
	 * Builds the channel icon address: for tvid 12, the path tv/tvlogo?tvid=12 replaces %s in
	 * HOST. The id is appended as given, with no encoding.
	 */
	public static  String genalTVIconUrl(String tvid){
		String url = "tv/tvlogo?tvid="+tvid;
		return String.format(HOST, url);
	}
	
	public static final String URL_ACTIVITY_LOGO = "activity/activityimg";//活动图标索引
	/**
	 * Same pattern for an activity image: activityid 7 gives activity/activityimg?activityid=7
	 * after HOST's prefix.
	 */
	public static  String genalActivityUrl(String activityid){
		String url = "activity/activityimg?activityid="+activityid;
		return String.format(HOST, url);
	}
	
	
	public static final String URL_HEADIMG = "user/headimg";
	/**
	 * Head image lookup by file name, joined to the query as is.
	 */
	public static  String genalHeaderUrl(String imgName) {
		String url = "user/headimg?img="+imgName;
		return  String.format(HOST, url);
	}

	public static final String URL_SHARE_TEMPLATE = "share/template";// 是否显示分享图片
	/**
	 * Both id and key go into the query in that order; id 5 with key ab yields
	 * adv/firstpageimg?firstpageid=5&key=ab.
	 */
	public static  String genalADUrl(String id, String key) {
		String url = "adv/firstpageimg?firstpageid="+id+"&key="+key;
		return  String.format(HOST, url);
	}
	
	/**
	 * Uses the firstpagerecord path with playid as the only parameter.
	 */
	public static  String genalMediaUrl(String playid) {
		String url = "adv/firstpagerecord?playid="+playid;
		return String.format(HOST, url);
	}
}
