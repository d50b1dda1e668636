/*
 * Lets the user change the bound phone number. The field is prefilled from the stored UserInfo.
 * The finish button rejects a blank entry and otherwise sends the number with the session cookie
 * through ModifyTelTask. On success the screen closes; ActivityEditUserInfo re-reads UserManager
 * in its onResume.
 */
package com.telnozo.view.personal;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.base.util.ActivityBase;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.BaseResultEntry;
import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.fuyao.UserUtil;
import com.telnozo.view.fuyao.ProgressHUD;
import com.telnozo.zero.third.menu.view.BoToast;

public class ActivityModifyTelphone extends ActivityBase implements View.OnClickListener {

	private EditText et_tel, et_verify;
	private Button  bt_verify;
	protected ProgressHUD _pdPUD;
	Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_person_modify_tel);
		initViews();
		initSMSSDK();
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}



	private void initSMSSDK(){

	}




	/**
	 * 初始化控件
	 */
	private void initViews(){
		TextView back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv_finish = (TextView) findViewById(R.id.tv_finish);
		tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				preparedModifyTel();
			}
		});
		et_tel = (EditText) findViewById(R.id.et_tel);
		et_verify = (EditText) findViewById(R.id.et_verify);
		bt_verify = (Button) findViewById(R.id.bt_verify);
		bt_verify.setOnClickListener(this);
		//显示原手机号
		if(UserManager.getManager().getUserInfo() != null){
			String tel = UserManager.getManager().getUserInfo().phone;
			// A missing phone, or one stored as the text "null", shows as blank.
			et_tel.setText(tel == null || "null".equalsIgnoreCase(tel) ? "":tel);
		}

		changeSubTitleColor(findViewById(R.id.up_line));
	}



	/**
	 * 准备将手机号绑定
	 */
	private void preparedModifyTel(){
		String telephone = et_tel.getText().toString();
		String verifyCode =  "";
		// Whitespace-only input is rejected, but a valid number is sent with its surrounding
		// spaces.
		if("".equals(telephone.trim())){
			BoToast.makeText(getApplicationContext(), getString(R.string.st_text11), Toast.LENGTH_SHORT).show();
		}else {
			//绑定手机号
			new ModifyTelTask().execute(telephone,verifyCode);
		}

	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){

		case R.id.bt_verify:
			// getVerification runs only while the button is enabled.
			if (bt_verify.isEnabled()) {
				getVerification();
			}
			break;
		}
	}

	private void getVerification(){

	}

	class ThreadShow implements Runnable {

		@Override
		public void run() {
			while(!isFinishing()){


			}
		}
	}





	/**
	 * Parameters are phone number and verification code. A result string equal to "true" (any
	 * case) counts as success and finishes; a null result is reported as a network problem.
	 */
	private class ModifyTelTask extends AsyncTask<String, Void, BaseResultEntry>{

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
					BoToast.makeText(mContext, getString(R.string.st_text25), Toast.LENGTH_SHORT).show();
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
			return UserUtil.modifyTel(params[0], params[1], UserManager.getManager().getCookie());
		}

	}
}
