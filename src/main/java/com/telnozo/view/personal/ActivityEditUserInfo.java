/*
 * Shows the signed-in user's profile (nickname, id, phone, birthday, gender, head image) from
 * UserManager and saves edits to it. onResume re-reads the stored UserInfo into the views, so
 * changes made on the phone screen appear on return. The save button sends nickname, gender and
 * birthday together through ModifyNickGenderBirthTask. A head image picked in ActivityImageSelect
 * is uploaded right away by ModifyHeaderImageTask, which reloads the user from the server and
 * stores it. Both tasks share the _pdPUD progress field.
 */
package com.telnozo.view.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.base.util.ActivityBase;
import com.base.util.ImageUtil;
import com.base.util.SWToast;
import com.base.widget.ImageViewCheckRecycle;
import com.huaxia.news.view.DialogProgress;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.BaseResultEntry;
import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.fuyao.UserUtil;
import com.telnozo.sdk.util.AlertUtils;
import com.telnozo.sdk.util.IOnDateTimeListener;
import com.telnozo.view.fuyao.ProgressHUD;
import com.telnozo.view.fuyao.UserInfo;
import com.telnozo.zero.third.menu.view.BoToast;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.Executors;

public class ActivityEditUserInfo extends ActivityBase{
	private final static String TAG = "ActivityEditUserInfo";
	/**
	 * Shared by both AsyncTasks: each shows a new HUD here in onPreExecute and dismisses whatever
	 * HUD the field holds in onPostExecute.
	 */
	protected ProgressHUD _pdPUD;
	@ViewInject(R.id.tv_tel)
	private TextView mTel = null;
	@ViewInject(R.id.tv_birth)
	private TextView mBirthText = null;
	@ViewInject(R.id.tv_user_id)
	private TextView mUserId = null;

	@ViewInject(R.id.radiogroup)
	private RadioGroup mGenderGroup = null;
	@ViewInject(R.id.male)
	private RadioButton mMaleButton = null;
	@ViewInject(R.id.female)
	private RadioButton mFemaleButton = null;
	@ViewInject(R.id.ll_tel)
	private LinearLayout mChangeTel = null;
	@ViewInject(R.id.ll_birth)
	private LinearLayout mChooseBirth = null;
	@ViewInject(R.id.edit)
	private TextView mSave = null;
	@ViewInject(R.id.title)
	private TextView mTitle = null;
	@ViewInject(R.id.edit_focus_all)
	private View mFocusAll = null;
	@ViewInject(R.id.nickname)
	private EditText mEditNickName = null;
	@ViewInject(R.id.back)
	private View mBack = null;
	@ViewInject(R.id.sexual_parent)
	private View mSexual = null;
	@ViewInject(R.id.image)
	private ImageViewCheckRecycle mImageViewHead = null;
	/**
	 * Edit texts whose focus hideInputMethod clears; onCreate adds only the nickname field.
	 */
	private ArrayList<EditText> mEditList = new ArrayList<EditText>();
	private DialogProgress mDialogProgress = null;
	/**当前展示*/
	private boolean mRunning = true;
	/**正在设置基本资料*/
	private boolean mSetting = false;
	/**等待设置的用户名*/
	private String mNickName = "";
	/**等待设置的性别*/
	private String mGender = "0";
	/**是否要更改用户名*/
	private boolean mToSetNickName = false;
	/**是否要更改性别*/
	private boolean mToSetSex = false;
	/**是否更改头像*/
	private boolean mToSetHeadImg = false;
	/**等待设置的头像*/
	private Bitmap mHeadImg = null;
	/**
	 * Request code for ActivityImageSelect; onActivityResult acts only on a result carrying this
	 * code.
	 */
	public static final int REQUESTCODE_SELECT_IMAGE = 8285;
	/**
	 * "1" for male and "0" for female, set by the radio group listener and sent as the gender
	 * argument on save. It is "-1" until the listener first fires.
	 */
	private String gender = "-1";
	/**
	 * Set as yyyy-MM-dd by the date dialog, but preparedSave re-reads it from mBirthText, so an
	 * untouched stored birthday is sent as well.
	 */
	private String birthStr = "";
	
	/**
	 * 点击监听
	 */
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Runs before every click so the nickname field drops focus and the keyboard closes
			// before navigation or saving.
			hideInputMethod();
			switch (v.getId()) {
			case R.id.back:
				exit();
				break;
			case R.id.image:
				Intent intent = new Intent(ActivityEditUserInfo.this, ActivityImageSelect.class);
				 startActivityForResult(intent, REQUESTCODE_SELECT_IMAGE);
				break;
			case R.id.edit:
				preparedSave();
				break;
			// Resets the radio selection to the stored gender, discarding an unsaved pick.
			case R.id.sexual_parent:
				refreshSex();
				break;
			case R.id.ll_birth:
				
				AlertUtils.showDateTimeDialog((Activity)mContext, "请选择生日", new IOnDateTimeListener() {
					
					@Override
					public void onDateTimeClick(long dateTime) {
						// dateTime is in epoch milliseconds; SimpleDateFormat formats a Number as
						// milliseconds in the default time zone.
						birthStr = new SimpleDateFormat("yyyy-MM-dd").format(dateTime);
						mBirthText.setText(birthStr);
					}
				});	
				break;
				
			case R.id.ll_tel:
				enterModifyTel();
				break;
			default:
				break;
			}
		}
	};


	Context mContext = this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fushi_userinfo_edit);
		// Fills the @ViewInject fields, so it must follow setContentView and precede any use of
		// them.
		ViewUtils.inject(this);
		mEditList.add(mEditNickName);

		mBack.setOnClickListener(mOnClickListener);

		mSexual.setOnClickListener(mOnClickListener);
		mImageViewHead.setOnClickListener(mOnClickListener);
		mImageViewHead.mCircle = true;
		// Making this container focusable in touch mode gives focus somewhere to go once the
		// nickname field clears it.
		mFocusAll.setFocusable(true);
		mFocusAll.setFocusableInTouchMode(true);
		mFocusAll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					hideInputMethod();
					break;
				default:
					break;
				}
				// Returning false lets the touch continue to normal handling; only ACTION_DOWN
				// closes the keyboard.
				return false;
			}
		});
		mSave.setOnClickListener(mOnClickListener);
		mChooseBirth.setOnClickListener(mOnClickListener);
		mChangeTel.setOnClickListener(mOnClickListener);
		mTitle.setText(getString(R.string.st_text16));
		mGenderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// RadioGroup.check fires this listener when the checked button changes. refreshSex
				// in onResume therefore seeds gender from the stored value: stored "0" checks
				// female, giving gender "0".
				if(checkedId == R.id.male){
					gender = "1";
				}else if(checkedId == R.id.female){
					gender = "0";
				}
			}
		});
		mImageViewHead.setImageUrlAndDisplayConfig(R.drawable.un_login, UserUtil.getHeadImgUrl(), null);
		changeSubTitleColor(findViewById(R.id.up_line));
	}

	/**
	 * 刷新性别
	 */
	private void refreshSex() {
		// Only "0" selects female; a null user or any other value, including null, selects male.
		UserInfo userInfo = UserManager.getManager().getUserInfo();
		if(userInfo != null && "0".equals(userInfo.gender)){
			mGenderGroup.check(R.id.female);
		}else{
			mGenderGroup.check(R.id.male);
		}
	}

	private void checkInfo() {
		UserInfo info = UserManager.getManager().getUserInfo();
		if(info == null){
			mEditNickName.setText("");
		}else{
			mEditNickName.setText(info.nickname==null?"":info.nickname);
			mUserId.setText(info.mpno);
			// A missing birthday, or one stored as the text "null", shows as blank.
			mBirthText.setText(info.birthDay == null || "null".equalsIgnoreCase(info.birthDay) ? "" : info.birthDay);
			mTel.setText(info.phone);
			refreshSex();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while mSetting is true; showprogress sets it when showing the dialog and
		// clears it when hiding.
		if (!mSetting) {
			exit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		checkInfo();

	}

	private void exit() {
		finish();
	}

	/**
	 * 跳转到修改手机号界面
	 */
	private void enterModifyTel() {
		Intent intent = new Intent(this, ActivityModifyTelphone.class);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * 隐藏输入法
	 */
	private void hideInputMethod() {
		for (EditText v : mEditList) {
			if (v != null && v.hasFocus()) {
				v.clearFocus();
				hideInputMethod(v);
			}
		}
	}

	private void hideInputMethod(View view) {
		// HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	protected void onDestroy() {
		// Clearing mRunning makes the worker in tryEdit skip its remaining steps and final toast.
		// The dialog is dismissed before the window goes away.
		mRunning = false;
		showprogress(false);
		super.onDestroy();
	}

	/**
	 * 准备保存
	 */
	private void preparedSave() {
		birthStr = mBirthText.getText().toString();
		// Sent untrimmed; gender may still be "-1" if the radio listener never fired.
		String nickName = mEditNickName.getText().toString();
		new ModifyNickGenderBirthTask().execute(nickName,gender,birthStr);
	}

	/**
	 * 将修改的资料保存
	 */
	private void tryEdit() {
		// Fails early with the stored message if there is no user or its result flag is false.
		// Otherwise it runs, on a pool thread, the nickname, sex and head image updates in that
		// order. Each runs only if its flag is set and the screen is still running. The first
		// failure toasts and stops, leaving later flags set; each success clears its own flag, so
		// a repeat call skips finished steps.
		final UserInfo userInfo = UserManager.getManager().getUserInfo();
		if (userInfo == null || !userInfo.result) {
			SWToast.getToast().toast(userInfo == null || TextUtils.isEmpty(userInfo.message) ? getString(R.string.huaxia_user_edit_pwd_fail) : userInfo.message, Toast.LENGTH_LONG);
			requestEnd();
			return;
		}
		Executors.newCachedThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				final UserInfo userInfo = UserManager.getManager().getUserInfo();
				if (mToSetNickName && mRunning) {

					if(!UserUtil.setNickName(userInfo.mpno, userInfo.sid, mNickName, userInfo.cookie)){
						SWToast.getToast().toast(TextUtils.isEmpty(userInfo.message) ? getString(R.string.huaxia_user_edit_pwd_fail) : userInfo.message, Toast.LENGTH_LONG);
						requestEnd();
						return;
					}
					userInfo.nickname = mNickName;
					mToSetNickName = false;
				}
				if (mToSetSex && mRunning) {
					// setSex takes a boolean, so "1" means male and any other value female.
					if(!UserUtil.setSex(userInfo.mpno, userInfo.sid, "1".equals(mGender), userInfo.cookie)){
						SWToast.getToast().toast(TextUtils.isEmpty(userInfo.message) ? getString(R.string.huaxia_user_edit_pwd_fail) : userInfo.message, Toast.LENGTH_LONG);
						requestEnd();
						return;
					}
					userInfo.gender = mGender;
					mToSetSex = false;
				}
				if(mToSetHeadImg && mRunning){
					if(!UserUtil.setHeadImg(userInfo.mpno, userInfo.sid, ImageUtil.imgToBase64(mHeadImg), userInfo.cookie)){
						SWToast.getToast().toast(TextUtils.isEmpty(userInfo.message) ? getString(R.string.huaxia_user_edit_pwd_fail) : userInfo.message, Toast.LENGTH_LONG);
						requestEnd();
						return;
					}
					mToSetHeadImg = false;
					//更新userinfo中的头像url
					UserInfo newUserInfo = UserUtil.login(userInfo.mpno, userInfo.password, "", "", "");
					if(newUserInfo != null){
						UserManager.getManager().updateUserInfo(newUserInfo);
					}
					
				}
				if (mRunning) {
					SWToast.getToast().toast(R.string.huaxia_user_edit_info_success, Toast.LENGTH_SHORT);
					requestEnd();
					runOnUiThread(new Runnable() {
						public void run() {
							exit();
						}
					});
				}
			}
		});
	}



	private void requestEnd() {
		// Called from the worker thread, so the dialog is dismissed on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showprogress(false);
			}
		});
	}

	/**
	 * 展示或隐藏进度提示
	 */
	private void showprogress(boolean show) {
		if (show) {
			mSetting = true;
			// The dialog is created once and reused on later shows.
			if (mDialogProgress == null) {
				mDialogProgress = DialogProgress.create(this, "", false, false, null);
			}
			mDialogProgress.show();
		} else {
			mSetting = false;
			if (mDialogProgress != null) {
				mDialogProgress.dismiss();
			}
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(REQUESTCODE_SELECT_IMAGE == requestCode && resultCode == Activity.RESULT_OK){
			// The picker returns the bitmap in the "data" extra; a null bitmap leaves the screen
			// unchanged.
			Bitmap bmp = data.getParcelableExtra("data");
			if(bmp != null){
				mHeadImg = bmp;
				mToSetHeadImg = true;
				// The preview updates before the upload, so it shows the new image even if the
				// upload fails.
				mImageViewHead.setImageBitmapDef(mHeadImg);
				//开始更新到网络
				new ModifyHeaderImageTask().execute();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * doInBackground uploads mHeadImg as Base64, authenticated only by the stored cookie, with
	 * empty mpno and sid. Only after a successful upload does it reload the user. A null result
	 * means the upload or the reload failed.
	 */
	private class ModifyHeaderImageTask extends AsyncTask<String, Void, UserInfo>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			_pdPUD = ProgressHUD.show(mContext, "", true, true, null);
		}

		@Override
		protected void onPostExecute(UserInfo result) {
			super.onPostExecute(result);
			if(_pdPUD != null){
				_pdPUD.dismiss();
			}
			if(result != null){
				if(!result.result){
					// A reloaded user whose result flag is false removes the stored user and shows
					// the server message.
					UserManager.getManager().deleteUserInfo();
					BoToast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
				}else{
					// The reloaded user carries the new head image name; the password stays as stored.
					result.password = UserManager.getManager().getUserInfo().password;
					UserManager.getManager().updateUserInfo(result);
					BoToast.makeText(mContext, mContext.getString(R.string.st_text36), Toast.LENGTH_SHORT).show();
				}
			
			}else{
				BoToast.makeText(mContext, mContext.getString(R.string.huaxia_edit_fail), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected UserInfo doInBackground(String... params) {
			UserInfo info = null;
			boolean uploaded = UserUtil.setHeadImg("", "", ImageUtil.imgToBase64(mHeadImg), UserManager.getManager().getCookie());
			if(uploaded){
				info = UserUtil.loadUserInfo(UserManager.getManager().getCookie());
			}
			return info;
		}
		
	}
	/**
	 * Parameters are nickname, gender and birthday, in that order. A result string equal to "true"
	 * (any case) counts as success and closes the screen; a null result is reported as a network
	 * problem.
	 */
	private class ModifyNickGenderBirthTask extends AsyncTask<String, Void, BaseResultEntry>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			_pdPUD = ProgressHUD.show(mContext, "", true, true, null);
		}

		@Override
		protected void onPostExecute(BaseResultEntry result) {
			super.onPostExecute(result);
			if(_pdPUD != null){
				_pdPUD.dismiss();
			}
			if(result != null){
				if("true".equalsIgnoreCase(result.result)){
					BoToast.makeText(mContext, getString(R.string.st_text35), Toast.LENGTH_SHORT).show();
					finish();
				}else{
					BoToast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
				}
			}else{
				BoToast.makeText(mContext, getString(R.string.network_watch_no), Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected BaseResultEntry doInBackground(String... params) {
			return UserUtil.modifyNickGenderBirth(params[0], params[1], params[2], UserManager.getManager().getCookie());
		}
		
	}
}
