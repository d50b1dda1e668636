/*
 * Drives the account screens end to end in Robolectric against the test user service from
 * UserServiceTestBase. It covers SMS and plain registration, form checks that fail before any
 * request, a duplicate phone, signing in from a screen that asks for it, a stopped service, and
 * profile, head picture and phone updates. Each test builds its activities directly, types and
 * clicks, then waits with waitUntil or waitForToast because the requests finish off the main
 * thread. Results are checked in UserManager's stored user and by loading the user back from the
 * service with its cookie.
 */
package com.telnozo.qinghai.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.fuyao.UserUtil;
import com.telnozo.sdk.fuyao.login.LoginActivity;
import com.telnozo.sdk.fuyao.login.RegisterActivityCyh;
import com.telnozo.tmain.ActivityWebDetail;
import com.telnozo.view.fuyao.SharedPreferencesUtils;
import com.telnozo.view.fuyao.UserInfo;
import com.telnozo.view.personal.ActivityEditUserInfo;
import com.telnozo.view.personal.ActivityImageSelect;
import com.telnozo.view.personal.ActivityModifyTelphone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

public class AccountTest extends UserServiceTestBase {

	private static RegisterActivityCyh openRegister() {
		// setup() takes the activity through create, start and resume, so its views can be found
		// and clicked.
		return Robolectric.buildActivity(RegisterActivityCyh.class).setup().get();
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		RegisterActivityCyh activity = openRegister();
		type(activity, R.id.telephone, "13800138000");
		Button getCode = activity.findViewById(R.id.getyzm);
		getCode.performClick();
		// The code button must be disabled right after the click, before the countdown text
		// appears.
		assertFalse(getCode.isEnabled());
		waitUntil(() -> getCode.getText().toString().endsWith("秒后重新获取"));
		// A one-element array is used because a lambda may only capture effectively final locals,
		// and the condition stores the fetched code while it polls.
		String[] code = new String[1];
		// Polls the service's admin endpoint until it holds a code for this phone.
		waitUntil(() -> (code[0] = tryGet("/admin/sms?phone=13800138000")) != null);
		type(activity, R.id.yzm, code[0]);
		type(activity, R.id.pwdPhone, "secret");
		type(activity, R.id.et_pwdPhone_confirm, "secret");
		activity.findViewById(R.id.registerandloginPhone).performClick();
		// A successful registration finishes the activity, and only then is the stored user
		// checked, password included.
		waitUntil(activity::isFinishing);
		UserInfo user = UserManager.getManager().getUserInfo();
		assertEquals("13800138000", user.mpno);
		assertEquals("secret", user.password);
	}

	@Test
	public void plainRegisterStoresUserAndCloses() throws Exception {
		RegisterActivityCyh activity = openRegister();
		// Switches to the second form before its fields are filled.
		activity.findViewById(R.id.puTong).performClick();
		type(activity, R.id.telephonePuTong, "13900139000");
		type(activity, R.id.pwdPuTong, "secret");
		type(activity, R.id.et_pwdPuTong_confirm, "secret");
		activity.findViewById(R.id.registerandloginPuTong).performClick();
		waitUntil(activity::isFinishing);
		assertEquals("13900139000", UserManager.getManager().getUserInfo().mpno);
		assertEquals("注册成功", latestToast());
	}

	@Test
	public void registerFormRulesStopBeforeTheServer() {
		RegisterActivityCyh activity = openRegister();
		// Each check here is synchronous, so latestToast is read right after the click with no
		// waiting. The order is an empty phone, a 10-digit phone, a valid phone without a code,
		// then mismatched passwords.
		activity.findViewById(R.id.getyzm).performClick();
		assertEquals("请输入手机号", latestToast());
		type(activity, R.id.telephone, "1380013800");
		activity.findViewById(R.id.getyzm).performClick();
		assertEquals("手机号格式不正确", latestToast());
		type(activity, R.id.telephone, "13800138000");
		activity.findViewById(R.id.registerandloginPhone).performClick();
		assertEquals("验证码不能为空", latestToast());
		type(activity, R.id.telephonePuTong, "13800138000");
		type(activity, R.id.pwdPuTong, "a");
		type(activity, R.id.et_pwdPuTong_confirm, "b");
		activity.findViewById(R.id.registerandloginPuTong).performClick();
		assertEquals("两次输入的密码不一致", latestToast());
		// None of the failed checks may close the screen.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void duplicatePhoneIsRefusedWithTheServersMessage() throws Exception {
		// The phone is registered directly through UserUtil first, so the screen's attempt meets
		// an existing account.
		UserUtil.registerAndLogin("13900139000", "pw", "", "");
		RegisterActivityCyh activity = openRegister();
		type(activity, R.id.telephonePuTong, "13900139000");
		type(activity, R.id.pwdPuTong, "secret");
		type(activity, R.id.et_pwdPuTong_confirm, "secret");
		activity.findViewById(R.id.registerandloginPuTong).performClick();
		waitForToast("该手机号已注册");
		assertFalse(activity.isFinishing());
		// The refused attempt must leave no user stored.
		assertNull(UserManager.getManager().getUserInfo());
	}

	/** The feedback button asks for a user; the login screen it opens signs in. */
	@Test
	public void signInFromTheScreenThatAskedForIt() throws Exception {
		UserUtil.registerAndLogin("13700137000", "secret", "", "");
		Intent page = new Intent().putExtra("url", "http://user.service.example/app/news").putExtra("type", "feedBack");
		ActivityWebDetail web = Robolectric.buildActivity(ActivityWebDetail.class, page).setup().get();
		web.findViewById(R.id.iv_feed_back).performClick();
		// The feedback button is expected to start LoginActivity.
		Intent next = shadowOf(web).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// The login screen is built from the same intent the web page started, so it receives the
		// same extras.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		type(login, R.id.et_tel, "13700137000");
		// A wrong password must bring the error toast and keep the screen open before the right
		// password is tried.
		type(login, R.id.et_pwd, "wrong");
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("手机号或密码错误");
		type(login, R.id.et_pwd, "secret");
		login.findViewById(R.id.btn_login).performClick();
		waitUntil(login::isFinishing);
		// Login returns RESULT_OK to the screen that asked for it.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("13700137000", UserManager.getManager().getUserInfo().mpno);
	}

	@Test
	public void noServerShowsTheNetworkMessage() throws Exception {
		// With the service stopped, the login request fails, and the network message must appear
		// without closing the screen.
		service.stop();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.et_tel, "13700137000");
		type(login, R.id.et_pwd, "secret");
		login.findViewById(R.id.btn_login).performClick();
		waitForToast("网络不给力，请检查网络");
		assertFalse(login.isFinishing());
	}

	@Test
	public void profileSaveReachesTheServer() throws Exception {
		UserInfo user = signIn("13600136000");
		ActivityEditUserInfo activity = Robolectric.buildActivity(ActivityEditUserInfo.class).setup().get();
		assertEquals("13600136000", ((TextView) activity.findViewById(R.id.tv_user_id)).getText().toString());
		type(activity, R.id.nickname, "Tenzin");
		// Choosing female is saved as gender "0", as asserted below.
		activity.findViewById(R.id.female).performClick();
		activity.findViewById(R.id.ll_birth).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 2 is shown and saved as 03.
		dialog.updateDate(2001, 2, 9);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the UI work that the dialog's button posted before the birth field is read.
		ShadowLooper.idleMainLooper();
		assertEquals("2001-03-09", ((TextView) activity.findViewById(R.id.tv_birth)).getText().toString());
		activity.findViewById(R.id.edit).performClick();
		waitUntil(activity::isFinishing);
		assertEquals("资料保存成功", latestToast());
		// Read back from the service with the session cookie, not from local state.
		UserInfo saved = UserUtil.loadUserInfo(user.cookie);
		assertEquals("Tenzin", saved.nickname);
		assertEquals("0", saved.gender);
		assertEquals("2001-03-09", saved.birthDay);
	}

	@Test
	public void headPictureIsPickedAndUploaded() throws Exception {
		UserInfo user = signIn("13600136000");
		ActivityEditUserInfo edit = Robolectric.buildActivity(ActivityEditUserInfo.class).setup().get();
		edit.findViewById(R.id.image).performClick();
		// The edit screen starts ActivityImageSelect for a result, and that screen asks for
		// content in turn. The test replays each hop by hand with receiveResult.
		Intent selectIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
		ActivityImageSelect select = Robolectric.buildActivity(ActivityImageSelect.class, selectIntent).setup().get();
		Intent pick = shadowOf(select).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A real 40x30 PNG, so the picked Uri can be decoded and uploaded.
		File file = File.createTempFile("head", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		// The select screen's result intent is handed back to the edit screen, which then uploads.
		shadowOf(edit).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		waitForToast("头像上传成功");
		// The uploaded file is named from the phone number plus .png in both the head URL and the
		// user record, and the last line fetches it back.
		assertEquals("http://user.service.example/app/user/headimg?img=13600136000.png", UserUtil.getHeadImgUrl());
		assertEquals("13600136000.png", UserUtil.loadUserInfo(user.cookie).headimg);
		assertNotNull(tryGet("/app/user/headimg?img=13600136000.png"));
	}

	@Test
	public void storedUserIsKeptInPreferencesUntilDeleted() {
		UserInfo user = signIn("13600136000");
		// The user is persisted under the key userinfo in the shake preferences file.
		SharedPreferencesUtils prefs = new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "shake");
		assertEquals(user.cookie, prefs.getObject("userinfo", UserInfo.class).cookie);
		assertEquals(user.cookie, UserManager.getManager().getCookie());
		UserManager.getManager().deleteUserInfo();
		assertNull(prefs.getObject("userinfo", UserInfo.class));
		// After deletion the cookie reads as an empty string, not null.
		assertEquals("", UserManager.getManager().getCookie());
	}

	@Test
	public void phoneChangeReachesTheServer() throws Exception {
		UserInfo user = signIn("13600136000");
		ActivityModifyTelphone activity = Robolectric.buildActivity(ActivityModifyTelphone.class).setup().get();
		EditText tel = activity.findViewById(R.id.et_tel);
		// The phone field starts out filled with the current number.
		assertEquals("13600136000", tel.getText().toString());
		tel.setText("13500135000");
		activity.findViewById(R.id.tv_finish).performClick();
		waitUntil(activity::isFinishing);
		assertEquals("手机号修改成功", latestToast());
		assertEquals("13500135000", UserUtil.loadUserInfo(user.cookie).phone);
	}
}
