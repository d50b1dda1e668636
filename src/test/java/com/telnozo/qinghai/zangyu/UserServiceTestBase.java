/*
 * Base for Robolectric tests that run the app against a local UserService. Before each test it
 * starts the server on a free port, points Java's plain-HTTP proxy settings at it and clears the
 * stored user; after each test it stops the server. Helpers wait for background work by idling the
 * main looper, read Robolectric's latest toast, fill EditTexts, call paths on the server directly
 * and register a user who is then stored as signed in.
 */
package com.telnozo.qinghai.zangyu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.telnozo.sdk.fuyao.UserManager;
import com.telnozo.sdk.fuyao.UserUtil;
import com.telnozo.view.fuyao.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import userservice.UserService;

/** Runs the user-service replacement on 127.0.0.1 and points the app's HTTP at it, as the README says. */
@RunWith(RobolectricTestRunner.class)
public abstract class UserServiceTestBase {
	/**
	 * Created anew for each test by startService; getPort supplies the port both for the proxy
	 * settings and for tryGet.
	 */
	protected UserService service;

	@Before
	public void startService() throws Exception {
		// Port 0 lets the system pick a free port, so repeated runs don't clash; getPort reads
		// back the port that was chosen.
		service = new UserService(0);
		// These JVM-wide properties are read by HttpURLConnection for http URLs, so the app's
		// requests reach this server while its URLs stay as written.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(service.getPort()));
		// Clears any user stored by an earlier test, so each test starts signed out; signIn is the
		// way back in.
		UserManager.getManager().deleteUserInfo();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Idles the main looper until done holds, while background work runs. */
	protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// At most 400 rounds of 25 ms, about 10 s, each idling the main looper so posted callbacks
		// such as toasts run; the loop stops as soon as done holds.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checked once more so that a timeout fails the test instead of returning quietly.
		assertTrue(done.getAsBoolean());
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String latestToast() {
		// Reads the text of the toast's view, which is assumed to be a TextView; null when no
		// toast has been shown yet.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	protected static void waitForToast(String text) throws InterruptedException {
		// text.equals is used so that a null latest toast just keeps the wait going.
		waitUntil(() -> text.equals(latestToast()));
	}

	/** GET on the replacement itself; null on 404 or failure. */
	protected String tryGet(String path) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + service.getPort() + path).openConnection();
			// Any non-200 answer, including the server's 404 for unknown paths or missing content,
			// gives null.
			if (conn.getResponseCode() != 200) {
				return null;
			}
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			}
		} catch (Exception e) {
			// Failures also give null, so callers can fire admin paths through tryGet and ignore
			// the reply.
			return null;
		}
	}

	/** A user registered at the replacement and stored as signed in. */
	protected static UserInfo signIn(String phone) {
		// The password is always "pw"; only the phone differs between tests.
		UserInfo user = UserUtil.registerAndLogin(phone, "pw", "", "");
		// Stored in UserManager so that code reading the current user finds this one;
		// startService's deleteUserInfo undoes it for the next test.
		UserManager.getManager().updateUserInfo(user);
		return user;
	}
}
