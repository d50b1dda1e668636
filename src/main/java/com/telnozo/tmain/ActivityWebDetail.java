/*
 * Shows a web page inside a WidgetWeb that is placed in the layout's web container. The page comes
 * from the launching intent, either as a direct URL or as a serialized MediaBean. onCreate reads
 * the intent through getData, runs the base setup, inflates and injects the views, wires the
 * buttons and then loads content through loadData. onNewIntent repeats the read-and-load path on
 * the screen that already exists. When the MediaBean has no URL, a MediaTask fetches the detail by
 * id and loads its URL, unless mRunning has been cleared by then.
 */
package com.telnozo.tmain;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.sharesdk.ShareUtil;
import com.base.util.ActivityBase;
import com.telnozo.cms.media.MediaAsyncTaskDoneListener;
import com.telnozo.cms.media.MediaBean;
import com.telnozo.cms.media.MediaListBean;
import com.telnozo.cms.media.MediaTask;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.param.Parameter;
import com.telnozo.view.widget.WidgetWeb;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.socialize.UMShareAPI;

import java.util.concurrent.Executors;

@SuppressLint("JavascriptInterface")
public class ActivityWebDetail extends ActivityBase{
	@ViewInject( R.id.title)
	private TextView mTitleView = null;
	@ViewInject( R.id.back )
	private View mBack = null;
	@ViewInject( R.id.iv_goback )
	private ImageView iv_goback = null;
	@ViewInject( R.id.share )
	private View mShare = null;
	@ViewInject( R.id.webback )
	private View mWebBack = null;
	@ViewInject( R.id.iv_feed_back)
	private View iv_feed_back = null;
	@ViewInject( R.id.web)
	private RelativeLayout mWeb;
	private WidgetWeb mWidgetWeb;
	private MediaBean mMediaBean = null;
	private String mUrl = null;
	private String iType;
	/**
	 * Intent extra keys read by getData and checkShow; callers must put their values under these
	 * names.
	 */
	public static final String URL = "url";
	public static final String TITLE = "title";
	public static final String ISSHOWTITLEBAR = "isShowTitleBar";
	public static final String TYPE = "type";
	public static final String MEDIABEAN = "mediaBean";
	public static final String HAS_TOP = "has_top";
	private static final String TAG = "ActivityDetail";
	private boolean isShowTitleBar=true;
	/**
	 * Cleared by exit and onDestroy so that a detail fetch finishing later is ignored by
	 * doneDetail.
	 */
	private boolean mRunning = true;
	private WidgetWeb.FullScreenListener mFullScreenListener = null;
	private boolean hasTopTitle = false;
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		Log.i(TAG, "onCreate");
		// getData returns false when there is no intent, or when there is neither a URL nor a
		// MediaBean; in both cases it has already called the base onCreate itself, so no layout is
		// inflated here.
		if(getData(getIntent(), savedInstanceState)){
			checkMediaTypeToScreenSize(savedInstanceState);
			
			// The layout must be inflated before ViewUtils.inject can bind the annotated fields,
			// and checkShow and initView below use those fields.
			setContentView(R.layout.web_detail);
			ViewUtils.inject(this);
			
			checkShow(getIntent());
			
	    	setNeedBackGesture(false);
	    	
	    	// Created before initView and loadData because both of them dereference mWidgetWeb.
	    	mWidgetWeb = new WidgetWeb(this, null, false);
	    	mWidgetWeb.setBackListener(mBackListener);
			mWeb.addView(mWidgetWeb.mMainView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			initView();
			loadData();
			
			// The up_line divider follows full-screen changes only for plain URL pages, where
			// mMediaBean is null.
			mFullScreenListener = new WidgetWeb.FullScreenListener() {
				@Override
				public void smallscreen() {
					if(null == mMediaBean){
						findViewById(R.id.up_line).setVisibility(View.VISIBLE);
					}
				}
				
				@Override
				public void fullscreen() {
					if(null == mMediaBean){
						findViewById(R.id.up_line).setVisibility(View.GONE);
					}
				}
			};
			mWidgetWeb.setFullScreenListener(mFullScreenListener);
			changeSubTitleColor(findViewById(R.id.up_line));
		}
		
	}

	// 获取mUrl中的数据或者mediaBean中的数据
	private void loadData() {
		// A non-empty mUrl wins. Otherwise mMediaBean is non-null here, because getData rejects an
		// intent that has neither; if the bean's own URL is also empty, the detail is fetched by
		// id.
		if(TextUtils.isEmpty(mUrl)){
			if(TextUtils.isEmpty(mMediaBean.getUrl())){
				Log.i( TAG, "null == mMediaBean.getUrl()" );
				// The task runs on a newly created cached thread pool, and doneDetail replaces
				// mMediaBean with the fetched bean before loading its URL.
				new MediaTask(new MediaAsyncTaskDoneListener(){
					@Override
					public void doneList(MediaListBean bean, MediaTask task) {}
					@Override
					public void doneDetail(MediaBean bean) {
						// A null result, or one arriving after exit or onDestroy, is dropped so
						// nothing is loaded into a closing screen.
						if(null == bean || !mRunning){
							return;
						}
						mMediaBean = bean;
						mWidgetWeb.loadUrl( mMediaBean.getUrl() );
					}
				},mMediaBean.getId(),null).executeOnExecutor(Executors.newCachedThreadPool(), "");
			}else{
				mWidgetWeb.loadUrl( mMediaBean.getUrl() );
			}
		}else{
			mWidgetWeb.loadUrl(mUrl);
		}
	}

	//初始化数据
	private boolean getData(Intent intent, Bundle savedInstanceState) {
		if(null == intent){
			super.onCreate( savedInstanceState );
			return false;
		}
		mUrl = intent.getStringExtra(URL);
		// Defaults to false when the extra is absent, so initView switches to full screen unless
		// the caller passes true.
		isShowTitleBar = intent.getBooleanExtra(ISSHOWTITLEBAR,false);
		hasTopTitle = intent.getBooleanExtra(HAS_TOP, false);
		
		if(TextUtils.isEmpty(mUrl)){
			// The bean is read only when no URL was given; with a URL, mMediaBean stays null, from
			// its initial value or from the reset in onNewIntent.
			mMediaBean = (MediaBean) intent.getSerializableExtra(MEDIABEAN);
			if(null == mMediaBean){
				Log.e(TAG, "null == mMediaBean");
				// From onNewIntent the screen is already created (mWidgetWeb is set).
				if(null == mWidgetWeb){
					super.onCreate( savedInstanceState );
				}
				exit();
				return false;
			}
		}
		
		return true;
	}

	private void checkShow(Intent intent) {
		// Only the type value "feedBack" shows the feedback button; any other value, or none,
		// leaves it as laid out.
		iType = intent.getStringExtra(TYPE);
		
		
		//资讯反馈中显示
		if("feedBack".equals(iType)){
			iv_feed_back.setVisibility(View.VISIBLE);
			iv_feed_back.setOnClickListener(mOnClickListener);
		}
		//不显示分享按钮
		if(null==mMediaBean){
			mShare.setVisibility(View.GONE);
		}else{
			mShare.setVisibility(View.GONE);
		}
		if(null != mTitleView){
			mTitleView.setText(intent.getStringExtra(TITLE));
		}
	}

	private void initView() {
		mBack.setOnClickListener(mOnClickListener);
		mShare.setOnClickListener(mOnClickListener);
		mWebBack.setOnClickListener(mOnClickListener);
		iv_goback.setOnClickListener(mOnClickListener);
		// The web back button is re-evaluated after every page finishes loading, and once right
		// away for the initial state.
		mWidgetWeb.setFinishedListener(new WidgetWeb.FinishedListener() {
			
			@Override
			public void finished() {
				checkBackVisible();
			}
		});
		checkBackVisible();
		
		//不显示title条
		if(!isShowTitleBar){
			//不显示上线
			findViewById(R.id.up_line).setVisibility(View.GONE);
			//全屏
			fullScreen();
			
			if(null != mMediaBean){
				switch (mMediaBean.getType()) {
				case 3:
					findViewById(R.id.up_line).setVisibility(View.GONE);
					fullScreen();
					break;
				case 5:
					findViewById(R.id.up_line).setVisibility(View.GONE);
					fullScreen();
					break;
				default:
					findViewById(R.id.up_line).setVisibility(View.GONE);
					fullScreen();
					break;
				}
			}
		}
	}
	
	/**
	 * Runs the base class's three-argument onCreate, which must happen before setContentView in
	 * onCreate.
	 */
	private void checkMediaTypeToScreenSize(Bundle savedInstanceState) {
		if(null != mMediaBean){
			switch (mMediaBean.getType()) {
			case 3:
				super.onCreate( savedInstanceState, false, false );
				break;
			case 5:
				super.onCreate( savedInstanceState, false, false );
				break;
			default:
				super.onCreate( savedInstanceState, false, false );
				break;
			}
		}else{
			super.onCreate( savedInstanceState, false, false );
		}
	}

	private void fullScreen() {
		// Hides the system status bar for this window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onNewIntent( Intent intent ) {
		// The old page is blanked and both sources are reset first, so getData cannot keep the URL
		// or bean of the previous intent.
		mWidgetWeb.loadUrl( "about:blank" );
		mUrl = null;
		mMediaBean = null;
		// mWidgetWeb is already set here, so getData does not call the base onCreate again and
		// only exits on a bad intent.
		if(!getData( intent , null)){
			Log.e(TAG, "null == mMediaBean");
			exit();
		}else{
			checkShow(intent);
			loadData();
			super.onNewIntent( intent );
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to the web widget, then to the base class, then to UMShareAPI for share
		// callbacks.
		if(null != mWidgetWeb){
			mWidgetWeb.onActivityResult(requestCode, resultCode, data);
		}
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    
	private void tryJumpMyFeedBack(String url, String title) {
		// The feedback screen opens only when UserManager.validUserAuth accepts; otherwise this
		// click does nothing here.
		if(UserManager.validUserAuth(this, 0)){
			Intent intent = new Intent(this, ActivityMyFeedBack.class);
			intent.putExtra("title", title);
			intent.putExtra("url", url);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);	
		}
	}
	
	
	private boolean isFirst = true;
	private void checkBackVisible(){
		if(isFirst){
			isFirst = true;
			// The web back button is shown only while the widget reports history to go back to.
			if(mWidgetWeb.canBack()){
				mWebBack.setVisibility(View.VISIBLE);
			}else{
				mWebBack.setVisibility(View.GONE);
			}
		}
	}
	
	private WidgetWeb.BackListener mBackListener = new WidgetWeb.BackListener() {
		@Override
		public void back() {
			// The widget's own back request closes the activity directly with finish, without
			// clearing mRunning.
			finish();
		}
	};
	
	private void exit(){
		// mRunning is cleared before finish so a pending detail fetch discards its result.
		mRunning = false;
		finish();
	}
	
	@Override
	protected void onResume() {
		if(null != mWidgetWeb){
			mWidgetWeb.onResume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if(null != mWidgetWeb){
			mWidgetWeb.onPause();
		}
		super.onPause();
	}
	
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick( View v  ) {
			switch (v.getId()) {
			case R.id.back:
				exit();
				break;
			case R.id.webback:
				mWidgetWeb.back();
				checkBackVisible();
				break;
			case R.id.share:
				ShareUtil.ShowShare(ActivityWebDetail.this, mMediaBean.getDesc(), mMediaBean.getShareUrl(), mMediaBean.getImgMiddleUrl(), mMediaBean.getTitle());
				break;
			case R.id.iv_goback://即可返回，又可以关闭当前界面;
				// One button does both jobs: it steps back in the page history while possible and
				// closes the screen once there is none.
				if(mWidgetWeb.canBack()){
					mWidgetWeb.back();
					checkBackVisible();
				}else{
					exit();
				}
				break;
			case R.id.iv_feed_back://资讯反馈
				String feedbackurl = Parameter.getMyfeedback();
			       // A "?" is added only if the base URL lacks a trailing one, so a base ending in
			       // "?" gets "os=1&project=..." appended directly, and any other base gets
			       // "?os=1&project=...".
			       feedbackurl += (feedbackurl.endsWith("?") ? "" : "?") 
							+ "os=1&project=" + Parameter.getProjectId() + "&ver=" + Parameter.getSoftVer();
			       String title = getString(R.string.st_text94);
			       tryJumpMyFeedBack(feedbackurl, title);
				break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		// Cleared before the widget is destroyed so a late doneDetail cannot call loadUrl on it.
		mRunning = false;
		if(null != mWidgetWeb){
			mWidgetWeb.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// When the widget does not consume the back key, the activity closes through exit;
		// super.onBackPressed is never called.
		if(null != mWidgetWeb && !mWidgetWeb.onKeyDown(KeyEvent.KEYCODE_BACK)){
			exit();
		}
	}
	
}
