package com.telnozo.qinghai.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.fuyao.login.RegisterActivityCyh;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends UserServiceTestBase {

	@Test
	public void plainRegisterStoresUserAndCloses() throws Exception {
		RegisterActivityCyh activity = Robolectric.buildActivity(RegisterActivityCyh.class).setup().get();
		activity.findViewById(R.id.puTong).performClick();
		((EditText) activity.findViewById(R.id.telephonePuTong)).setText("13900139000");
		((EditText) activity.findViewById(R.id.pwdPuTong)).setText("secret");
		((EditText) activity.findViewById(R.id.et_pwdPuTong_confirm)).setText("secret");
		activity.findViewById(R.id.registerandloginPuTong).performClick();
		waitUntil(activity::isFinishing);
		assertEquals("13900139000", UserManager.getManager().getUserInfo().mpno);
		assertEquals("注册成功", latestToast());
	}
}
