/*
 * Login screen. The button checks that phone and password are filled, then runs LoginTask.
 * LoginTask shows a progress dialog, calls UserUtil.login in the background, and on success stores
 * the user through UserManager. It then finishes with RESULT_OK for the caller's onActivityResult.
 * A null reply means no usable answer, while a reply whose result is false shows the server's
 * message. The register link opens RegisterActivityCyh with a slide transition.
 */
package com.telnozo.sdk.fuyao.login;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.base.util.ActivityBase;
import com.telnozo.qinghai.zangyu.R;
import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.fuyao.UserUtil;
import com.telnozo.view.fuyao.ProgressHUD;
import com.telnozo.view.fuyao.UserInfo;
import com.telnozo.zero.third.menu.view.BoToast;

/**
 * 登录页面：手机号和密码登录，成功后保存用户并以 RESULT_OK 关闭
 */
public class LoginActivity extends ActivityBase implements View.OnClickListener {
	private EditText mTel;
	private EditText mPassword;
	private ProgressHUD _pdPUD;
	/**
	 * Kept as a field so the inner task can use the activity as its context.
	 */
	private Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		mTel = (EditText) findViewById(R.id.et_tel);
		mPassword = (EditText) findViewById(R.id.et_pwd);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
		changeSubTitleColor(findViewById(R.id.up_line));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// Only the phone number is trimmed; spaces in the password are kept as typed.
			String tel = mTel.getText().toString().trim();
			String password = mPassword.getText().toString();
			// The phone is checked before the password, so when both are empty only the phone
			// prompt appears.
			if ("".equals(tel)) {
				BoToast.makeText(mContext, R.string.st_text11, Toast.LENGTH_SHORT).show();
			} else if ("".equals(password)) {
				BoToast.makeText(mContext, R.string.st_text14, Toast.LENGTH_SHORT).show();
			} else {
				new LoginTask().execute(tel, password);
			}
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivityCyh.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			break;
		}
	}

	private class LoginTask extends AsyncTask<String, Void, UserInfo> {
		@Override
		protected void onPreExecute() {
			// The dialog is cancelable with no listener. Pressing back hides it, but the request
			// keeps running and onPostExecute still acts on the result.
			_pdPUD = ProgressHUD.show(mContext, "", true, true, null);
		}

		@Override
		protected UserInfo doInBackground(String... params) {
			return UserUtil.login(params[0], params[1], "", "", "");
		}

		@Override
		protected void onPostExecute(UserInfo result) {
			_pdPUD.dismiss();
			// null comes from FuYaoUtil when the request or the parsing failed.
			if (result == null) {
				BoToast.makeText(mContext, R.string.network_watch_no, Toast.LENGTH_SHORT).show();
			} else if (!result.result) {
				BoToast.makeText(mContext, result.message, Toast.LENGTH_SHORT).show();
			} else {
				// The user is saved before finish, so the caller can read the new user as soon as
				// it regains focus.
				UserManager.getManager().updateUserInfo(result);
				setResult(RESULT_OK);
				finish();
			}
		}
	}
}
