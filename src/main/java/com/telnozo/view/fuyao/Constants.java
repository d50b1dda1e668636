/*
 * Gathers the app's shared string constants. Third-party platform and SMS verification keys sit at
 * the top level. A SharedPreferences key is grouped in SP_KEYS, message action names in
 * EActionMessage and user actions in ACTIONS. The class holds no state and no methods; the nested
 * classes only group names. Every field is static final and set from a literal, so Java inlines
 * each value into any class that reads it. A changed value therefore takes effect only in classes
 * that are recompiled along with this one.
 */
package com.telnozo.view.fuyao;

public class Constants {
		
		//------- 第三方平台相关key -------
		public static final String  WEIXIN_APP_ID="YOUR_WEIXIN_APP_ID";
		public static final String  WEIXIN_APP_SECRET="YOUR_WEIXIN_APP_SECRET";
		
		public static final String  SinaWeibo_APP_ID="YOUR_SINAWEIBO_APP_ID";
		public static final String  SinaWeibo_APP_SECRET="YOUR_SINAWEIBO_APP_SECRET";
		
		/**
		 * Tencent pairs an APP_ID with an APP_KEY, where the WeChat and Sina Weibo entries above
		 * pair an APP_ID with an APP_SECRET.
		 */
		public static final String  TENCENT_APP_ID="YOUR_TENCENT_APP_ID";
		public static final String  TENCENT_APP_KEY="YOUR_TENCENT_APP_KEY";
		
		//--- 短信验证 -------
		public static final String SMS_APPKEY="YOUR_SMS_APPKEY";
		public static final String SMS_SECRECT="YOUR_SMS_SECRET";
		
		
		/**
		 * These three are ordinary string values rather than keys, grouped at the top level
		 * instead of in a nested class.
		 */
		public static final String sys_name="system";
		public static final String SYSTEM_TYPE="Android";
		public static final String fileDir = "Shake";
		
		/**SharedPreferences存储所用到的key*/
		public static final class SP_KEYS{
			/**用户信息*/
			public static final String USER_INFO = "userinfo";
		}
		/**程序间发送消息所用到的key*/
		public static final class EActionMessage {
			/**
			 * Each message value is its constant's name in lower case, as are the ACTIONS values
			 * below. Keeping that pattern when adding one keeps every value distinct, since two
			 * constants sharing a string could not be told apart by any code that compares them.
			 */
			public static final String E_MESSAGE_PAUSE_A_AUDIO = "e_message_pause_a_audio";
			
			public static final String E_MESSAGE_RESUME_A_AUDIO = "e_message_resume_a_audio";
			
			public static final String E_MESSAGE_RADIO_REPLAY = "e_message_radio_replay";
			
			public static final String E_MESSAGE_RADIO_PAUSE = "e_message_radio_pause";
			
			public static final String E_MESSAGE_RADIO_START = "e_message_radio_start";
			
			public static final String E_MESSAGE_RADIO_CLOSE = "e_message_radio_close";
			
			public static final String E_MESSAGE_PLAY_A_AUDIO = "e_message_play_a_audio";
			
			public static final String E_MESSAGE_CHANGE_AUDIO_PROGRAM = "e_message_change_audio_program";
			
			public static final String E_MESSAGE_STOP_AUDIO_SERVICE = "e_message_stop_audio_service";
			
			public static final String E_MESSAGE_ENTER_RADIO_DETAIL = "e_message_enter_radio_detail";
			
			public static final String E_MESSAGE_RADIO_JUMP_SHAKE ="e_message_radio_jump_shake";
			
			public static final String E_MESSAGE_IS_TRANSDER = "e_message_is_transder";
			
			/** 更换电台的广播 */
			public static final String E_MESSAGE_SWITCH_STATION="e_message_switch_station";
			
			/** 授权失败的广播 */
			public static final String E_MESSAGE_AUTH_FAILED="e_message_auth_failed";
			
			/**
			 * These two names differ only in GET versus REPLY.
			 */
			public static final String E_MESSAGE_GET_RADIO_STATU ="e_message_get_radio_statu";
			
			public static final String E_MESSAGE_REPLY_RADIO_STATU ="e_message_reply_radio_statu";
			
			public static final String E_MESSAGE_GET_MONEY="e_message_get_money";
			
			/** 显示我的福利界面 */
			public static final String E_MESSAGE_MY_WELFARE ="e_message_my_welfare";

			/** 刷新消息数目 */
			public static final String E_MESSAGE_REFRESH_IMCOMENUMBER = "e_message_refresh_imcomenumber"; 
			
			/**
			 * The welive pop entries come as a plain name and a TWO_STAGE name for both SET and
			 * GET, so a change to one name should be checked against its sibling.
			 */
			public static final String E_MESSAGE_SHOW_WELIVE_POP_SET = "e_message_show_welive_pop_set"; 
			
			public static final String E_MESSAGE_SHOW_WELIVE_POP_SET_TWO_STAGE = "e_message_show_welive_pop_set_two_stage"; 
			
			public static final String E_MESSAGE_SHOW_WELIVE_POP_GET = "e_message_show_welive_pop_get"; 
			
			public static final String E_MESSAGE_SHOW_WELIVE_POP_GET_TWO_STAGE = "e_message_show_welive_pop_get_two_stage"; 
			
			//Camera开启
			public static final String E_MESSAGE_SHOW_WELIVE_CAMERA = "e_message_show_welive_camera"; 
			//Camera开启拍摄
			public static final String E_MESSAGE_SHOW_WELIVE_CAMERA_TWO_STAGE = "e_message_show_welive_camera_two_stage"; 
			
			 public static final String E_MESSAGE_SHOW_UPLOAD_TITLE = "e_message_show_upload_title";
		}
		
		/**用户相关action*/
		public static final class ACTIONS{
			/**
			 * Login and logout are separate action strings rather than one action carrying a flag.
			 */
			public static final String USER_ACTION_DO_LOGIN = "user_action_do_login";
			public static final String USER_ACTION_DO_LOGOUT = "user_action_do_logout";
			public static final String USER_RECEIVE_WEIXIN_CODE = "user_receive_weixin_code";
			public static final String USER_AUTH_ACTION = "user_auth_action";
		}
}
