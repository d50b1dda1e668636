/*
 * An Android sign-up screen with two pages in a ViewPager: a phone page that takes a verification
 * code, and a plain page that takes only a phone number and password. Tapping the tabs switches
 * pages, and a cursor image slides between them. Requesting a code checks the number, shows a
 * progress HUD, runs GetYzmTask and starts a countdown: a shared Timer posts ticks to
 * countHandler, which relabels the button until it can be pressed again. Either register button
 * checks its fields, then calls registerAndLogin, which calls UserUtil on a worker thread and
 * passes the result to doRegisterDone to report on the main thread.
 */
package com.telnozo.sdk.fuyao.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.util.ActivityBase;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.AppUtil;
import com.telnozo.sdk.fuyao.FuYaoUtil;
import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.fuyao.UserUtil;
import com.telnozo.view.fuyao.ProgressHUD;
import com.telnozo.view.fuyao.UserInfo;
import com.telnozo.zero.third.menu.view.BoToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*************************************************
 *注册页面
 */
public class RegisterActivityCyh extends ActivityBase implements View.OnClickListener {
	private Button getyzm;
	private EditText yzm;
	private EditText et_usernamePhone;
	private EditText telephone;
	private EditText pwdPhone;
	private EditText repwdPhone;
	private EditText telephonePuTong;
	private EditText pwdPuTong;
	private EditText repwdPuTong;//再次输入的密码
	private Button registerandloginPhone;//注册按钮
	private Button registerandloginPuTong;
	
	protected boolean mExit;
	/**
	 * Seconds left before a new code may be requested. It is reset to 60 on each request and
	 * lowered by one on each countHandler tick.
	 */
	private int count = 60;
	/**
	 * Countdown task for the current request. It is replaced on each request and cancelled by
	 * countHandler when the count runs out.
	 */
	private TimerTask timerTask;
	
	private String TAG = "RegisterActivityCyh";
	private ProgressHUD _pdPUD;
	/**
	 * One Timer serves every countdown on this screen. Once onDestroy cancels it, it cannot
	 * schedule again.
	 */
	private Timer timer = new Timer();
	
	/** 
     * 动画图片偏移量 
     */  
    private int offset = 0;  
    /** 
     * 动画图片宽度 
     */  
    private int pWidth;  
    /**
     * Page the cursor image currently sits under. onPageSelected animates from this index to the
     * new one and then stores the new one.
     */
    private int currentIndex;  
    private ImageView mImageView;  
	private ViewPager mViewPager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_registermain);
		initView();
		initTitle();
	}
	private void initTitle() {
		TextView tv_back = (TextView) findViewById(R.id.tv_back);
		tv_back.setText(R.string.st_back);
		tv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		((TextView) findViewById(R.id.tv_title)).setText(R.string.st_text2014);
		changeSubTitleColor(findViewById(R.id.title_bar));
	}
	/**
	 * Created with no looper argument while the activity is built, so ticks from the Timer thread
	 * are handled on that thread and may touch views. Starting from 60, ticks show 60, 59 … 1, and
	 * the 61st tick restores the button.
	 */
	public Handler countHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			if(msg.what == 1){
				if (count <= 0) {
			           if (timerTask != null) {
			               timerTask.cancel();
			           }
			           getyzm.setText(getString(R.string.st_login_register_reload_verify));
			           getyzm.setEnabled(true);
			       } else {
			           // The post-decrement shows the value before lowering it, so the first tick
			           // shows 60.
			           getyzm.setText(getString(R.string.st_login_register_reload_verify_release, Integer.toString(count--)));
			       }
			}else{
				
			}
			
		}
	};
	private Context mContext = this;
	/**
	 * Both pages are inflated once with no parent and kept for the adapter. Their children are
	 * looked up on the inflated views, because the views are not yet in the activity's layout.
	 */
	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.viewFlipper1);
		List<View> mList = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		View phoneView = inflater.inflate(R.layout.layout_register1, null);
		View puTongView = inflater.inflate(R.layout.layout_register2, null);
		registerandloginPhone = (Button) phoneView.findViewById(R.id.registerandloginPhone);
		registerandloginPhone.setOnClickListener(this);
		yzm = (EditText) phoneView.findViewById(R.id.yzm);
		pwdPhone = (EditText) phoneView.findViewById(R.id.pwdPhone);
		repwdPhone = (EditText) phoneView.findViewById(R.id.et_pwdPhone_confirm);
		
		
		et_usernamePhone = (EditText) pwdPhone.findViewById(R.id.et_username_Phone);
		getyzm = (Button) phoneView.findViewById(R.id.getyzm);
		getyzm.setOnClickListener(this);
		telephone = (EditText) phoneView.findViewById(R.id.telephone);
		
		
		telephonePuTong = (EditText) puTongView.findViewById(R.id.telephonePuTong);
		pwdPuTong = (EditText) puTongView.findViewById(R.id.pwdPuTong);
		repwdPuTong = (EditText) puTongView.findViewById(R.id.et_pwdPuTong_confirm);
		registerandloginPuTong = (Button) puTongView.findViewById(R.id.registerandloginPuTong);
		registerandloginPuTong.setOnClickListener(this);
		
		mList.add(phoneView);
		mList.add(puTongView);
		MyPagerAdapter adapter = new MyPagerAdapter(mList);
		mViewPager.setAdapter(adapter);
		mViewPager.setOnPageChangeListener(adapter);
		findViewById(R.id.phone).setOnClickListener(this);
		findViewById(R.id.puTong).setOnClickListener(this);
		mImageView = (ImageView) findViewById(R.id.cursor);
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.select);  
		pWidth = bmp.getWidth();
		Display mDisplay = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		mDisplay.getMetrics(dm);
		int mWidth = dm.widthPixels;
		// Centers the cursor in the left half of the screen. For example, a width of 1080 and an
		// image width of 200 give (540 - 200) / 2 = 170.
		offset = (mWidth / 2 - pWidth) / 2;  
		Matrix matrix = new Matrix();
		 matrix.postTranslate(offset, 0);
		 mImageView.setImageMatrix(matrix);	
	}
	/**
	 * Reply from FuYaoUtil.requestVerify. Only result is read, for logging.
	 */
	public static class YzmModel implements Serializable{
		public String message;
		public String result;
	}
	//获取验证码的事件
	class GetYzmTask extends AsyncTask<String, Void, YzmModel> {
		@Override
		protected YzmModel doInBackground(String... params) {
			return FuYaoUtil.requestVerify(params[0]);
		}
		@Override
		protected void onPostExecute(YzmModel result) {
			super.onPostExecute(result);
			// The progress HUD is dismissed whatever the reply.
			_pdPUD.dismiss();
			Log.i(TAG, "YZM:" + result.result);
		}
	}
	@Override
	public void onClick(View v) {
		// The two tabs map to page 0 (phone) and page 1 (plain).
		switch (v.getId()) {
		case R.id.phone:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.getyzm:
			// A code is requested only while the button is enabled, so taps during a countdown do
			// nothing.
			if(getyzm.isEnabled()){
				getVerification();
			}
			break;
		case R.id.registerandloginPhone:
			preRegister();
			break;
		case R.id.registerandloginPuTong:
			preRegisterPuTong();
			break;
		case R.id.puTong:
			mViewPager.setCurrentItem(1);
			break;
		}
	}
	@Override
	protected void onDestroy() {
		// Stops the countdown so the timer thread no longer posts to this closed screen.
		timer.cancel();
		super.onDestroy();
	}
	/***************
	 * 获取验证码
	 */
	private void getVerification() {
		if ("".equals(telephone.getText().toString())) {
			BoToast.makeText(mContext, getString(R.string.st_login_hint_telephone), Toast.LENGTH_SHORT).show();
			return;
		} else {
			// Eleven digits starting with 1. The anchors make find() behave as a full match:
			// 13800000000 passes, but a ten-digit number or one starting with 2 fails.
			String regExp = "^1\\d{10}$";
			Pattern p = Pattern.compile(regExp);
			Matcher m = p.matcher(telephone.getText().toString());
			if (!m.find()) {
				BoToast.makeText(mContext,getString(R.string.st_login_hint_telephone_format_error), Toast.LENGTH_SHORT).show();
				return;
			} else {
				_pdPUD = ProgressHUD.show(mContext,getString(R.string.st_login_register_load_verify), true, true, null);
				// Reset before scheduling, so a new request always counts down from 60. The first
				// tick comes after 500 ms, then one each second.
				count = 60;
				timerTask = new TimerTask() {

			           @Override
			           public void run() {
			              Message msg = new Message();
			              msg.what = 1;
			              countHandler.sendMessage(msg);
			           }
			       };
			       // Disabled before the request is sent, so the countdown alone decides when the
			       // button comes back.
			       getyzm.setEnabled(false);
					String mphone = telephone.getText().toString().trim();
					timer.schedule(timerTask, 500, 1000);
					new GetYzmTask().execute(mphone);
					//隐藏软键盘
					AppUtil.colseKeyboard(mContext, telephone);
			}
		} 
	}
	/**
	 * 注册按钮
	 */
	private void preRegisterPuTong() {
		// Sends empty strings for the code and the user name. The checks run in order: empty
		// phone, format, empty password, empty confirmation, mismatch. The first one that fails
		// shows a toast and returns.
		String tel = telephonePuTong.getText().toString().trim();
		String verifyCode = "";
		String password = pwdPuTong.getText().toString();
		String userName = "";
		String rePwd = repwdPuTong.getText().toString();
		if ("".equals(tel)) {
			BoToast.makeText(mContext, getString(R.string.st_text11), Toast.LENGTH_SHORT).show();
			return;
		} else {
			String regExp = "^1\\d{10}$";
			Pattern p = Pattern.compile(regExp);
			Matcher m = p.matcher(tel);
			if (!m.find()) {
				BoToast.makeText(mContext, getString(R.string.st_login_hint_telephone_format_error), Toast.LENGTH_SHORT).show();
				return;
			} else if("".equals(password)){
				BoToast.makeText(mContext, getString(R.string.st_text14), Toast.LENGTH_SHORT).show();
				return;
			}else if ("".equals(rePwd)) {
				BoToast.makeText(mContext, R.string.st_text2015, Toast.LENGTH_SHORT).show();
				return;
			} else if (!password.equals(rePwd)) {
				BoToast.makeText(mContext, getString(R.string.st_text13), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		registerAndLogin(tel, verifyCode, password, userName);
	}
	/**
	 * 注册按钮
	 */
	private void preRegister() {
		// Same checks as the plain page, plus a non-empty verification code after the format
		// check.
		String tel = telephone.getText().toString().trim();
		String verifyCode = yzm.getText().toString();
		String password = pwdPhone.getText().toString();
		String userName = "";
		String rePwd = repwdPhone.getText().toString();
		if ("".equals(tel)) {
			BoToast.makeText(mContext, getString(R.string.st_text11), Toast.LENGTH_SHORT).show();
			return;
		} else {
			String regExp = "^1\\d{10}$";
			Pattern p = Pattern.compile(regExp);
			// Matches the untrimmed field text while tel is trimmed, so a number with surrounding
			// spaces fails here.
			Matcher m = p.matcher(telephone.getText().toString());
			if (!m.find()) {
				BoToast.makeText(mContext, getString(R.string.st_login_hint_telephone_format_error), Toast.LENGTH_SHORT).show();
				return;
			} else if ("".equals(verifyCode)) {
				BoToast.makeText(mContext, getString(R.string.st_text12), Toast.LENGTH_SHORT).show();
				return;
			} else if("".equals(password)){
				BoToast.makeText(mContext, getString(R.string.st_text14), Toast.LENGTH_SHORT).show();
				return;
			}
			else if ("".equals(rePwd)) {
				BoToast.makeText(mContext, R.string.st_text2015, Toast.LENGTH_SHORT).show();
				return;
			} else if (!password.equals(rePwd)) {
				BoToast.makeText(mContext, getString(R.string.st_text13), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		registerAndLogin(tel, verifyCode, password, userName);
	}
	//注册并登录
	private void registerAndLogin(final String telephone, final String verify, final String password, final String username) {		
		// Each call creates a new cached pool. mExit is checked before the network call. UserUtil
		// takes its arguments in the order phone, password, code, user name, which differs from
		// this method's order.
		Executors.newCachedThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				if (!mExit) {
					UserInfo userInfo = UserUtil.registerAndLogin(telephone, password, verify, username);

					Log.i(TAG ,"registerAndLogin " + userInfo);
					doRegisterDone(userInfo);
				}
			}
		});
	}
	/**
	 * Called from the worker thread and posts to the main looper, since toasts and finish() need
	 * the UI thread. A null reply shows a generic failure, result false shows the server message,
	 * and success stores the user in UserManager before closing the screen.
	 */
	protected void doRegisterDone(final UserInfo userInfo) {
		
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			
			@Override
			public void run() {
				if (userInfo == null) {
					BoToast.makeText(mContext, R.string.st_text2013, Toast.LENGTH_SHORT).show();
				}else if (!userInfo.result) {
					BoToast.makeText(mContext, userInfo.message, Toast.LENGTH_SHORT).show();
				}else {
					BoToast.makeText(mContext, R.string.huaxia_user_register_success, Toast.LENGTH_SHORT).show();
					Log.i(TAG ,"regis,updateUserInfo,userInfo = " + userInfo);
					//更新用户信息
					UserManager.getManager().updateUserInfo(userInfo);
					finish();
				}
			}
		});
	}
	/** 
     * 重写ViewPager改变添加事件 
     */  
    class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{  
  
        /**
         * The fixed list of page views built in initView; index 0 is the phone page.
         */
        private List<View> mList;  
        public MyPagerAdapter(List<View> viewList) {  
            this.mList = viewList;  
        }  
  
        @Override  
        public int getCount() {  
            return mList.size();  
        }  
  
        @Override  
        public boolean isViewFromObject(View view, Object object) {  
            // Each page's key is its view, so identity comparison is enough.
            return view == object;  
        }  
  
        @Override  
        public void destroyItem(ViewGroup container, int position,  
                Object object) {  
            container.removeView(mList.get(position));  
        }  
  
        @Override  
        public Object instantiateItem(ViewGroup container, int position) {  
            // Adds the stored view to the pager and returns that same view as the key that
            // isViewFromObject checks.
            container.addView(mList.get(position), 0);  
            return mList.get(position);  
        }  
  
        @Override  
        public void onPageScrollStateChanged(int state) {  
        	 
        }  
  
        @Override  
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {  
        }  
  
        @Override  
        public void onPageSelected(int position) {
        	// Distance between the cursor positions of adjacent tabs: with offset 170 and width
        	// 200, one is 540, so going from page 0 to page 1 slides the cursor from 0 to 540
        	// pixels.
        	int one = offset * 2 + pWidth;  
            Animation animation = new TranslateAnimation(one*currentIndex, one*position, 0, 0);//平移动画  
            currentIndex = position;  
            animation.setDuration(300);  
            // Keeps the cursor at its end position after the animation; otherwise it would jump
            // back to the first tab.
            animation.setFillAfter(true);  
            mImageView.startAnimation(animation);  
            
        }  
          
    }  
}
