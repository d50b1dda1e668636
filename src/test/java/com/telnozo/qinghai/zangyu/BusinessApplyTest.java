/*
 * Checks the business application screen against the test user service. A complete submission goes
 * under review, a missing name or picture stops it with a toast, and a rejected application shows
 * its reason and can be sent again. Each test starts signed in with the double-click guard
 * cleared, and results are read back through BusinessUtils.getBusinessInfo.
 */
package com.telnozo.qinghai.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.base.util.ImageUtil;
import com.telnozo.zero.third.menu.logic.BusinessUtils;
import com.telnozo.zero.third.menu.model.BusinessInfoModel;
import com.telnozo.zero.third.menu.ui.ActivityBusinessApply;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class BusinessApplyTest extends UserServiceTestBase {
	private static final String MPNO = "13600136000";
	/**
	 * The expected toasts are kept as escapes and compared character for character with
	 * latestToast.
	 */
	private static final String NAME_MISSING = "\u0f58\u0f49\u0f58\u0f0b\u0f63\u0f66\u0f0b\u0f5a\u0f7c\u0f44\u0f0b\u0f41\u0fb1\u0f72\u0f58\u0f0b\u0f58\u0f72\u0f44\u0f0b\u0f66\u0f9f\u0f7c\u0f44\u0f0b\u0f56\u0f62\u0f0b\u0f56\u0f66\u0f90\u0fb1\u0f74\u0f62\u0f0b\u0f58\u0f72\u0f0b\u0f62\u0f74\u0f44\u0f0b\u0f0d";
	private static final String PICTURE_MISSING = "\u0f60\u0f51\u0fb2\u0f0b\u0f54\u0f62\u0f0b\u0f61\u0f62\u0f0b\u0f66\u0fa4\u0f7a\u0f63\u0f0b\u0f56\u0fb1\u0f0b\u0f62\u0f7c\u0f42\u0f66\u0f0d";

	/** The double-click guard (2 s of wall time) keeps its last time in a static field, which outlives a test. */
	private static void forgetLastClick() throws Exception {
		Field lastClick = ActivityBusinessApply.class.getDeclaredField("lastClickTime");
		lastClick.setAccessible(true);
		// Half of Long.MIN_VALUE is used rather than MIN_VALUE itself. A current time minus
		// MIN_VALUE would overflow to a negative gap, while minus half stays a large positive one,
		// far above 2 s.
		lastClick.setLong(null, Long.MIN_VALUE / 2);
	}

	@Before
	public void signInFresh() throws Exception {
		// Reset before every test because the static value carries over from one test to the next.
		forgetLastClick();
		signIn(MPNO);
	}

	private static ActivityBusinessApply open() {
		return Robolectric.buildActivity(ActivityBusinessApply.class).setup().get();
	}

	private static void fillForm(Activity activity) {
		type(activity, R.id.et_businessname, "Lhasa Tea House");
		type(activity, R.id.et_contacts, "Dolma");
		type(activity, R.id.et_phone, "13500135000");
		type(activity, R.id.et_address, "Xining");
		type(activity, R.id.et_applyingwhy, "tea");
		type(activity, R.id.et_detaileinfo, "butter tea");
	}

	private static void pickPicture(ActivityBusinessApply activity) {
		activity.findViewById(R.id.ly_image).performClick();
		Intent select = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The picked picture comes back as a 400x300 Bitmap in the data extra, not as a Uri.
		shadowOf(activity).receiveResult(select, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
	}

	private static BusinessInfoModel.BusinessInfo stored() {
		BusinessInfoModel model = BusinessUtils.getBusinessInfo(MPNO, "");
		// Returns null when the service holds no application for the phone, otherwise the first
		// entry.
		return model.list.isEmpty() ? null : model.list.get(0);
	}

	@Test
	public void applicationIsSubmittedAndWaitsForReview() throws Exception {
		ActivityBusinessApply activity = open();
		fillForm(activity);
		pickPicture(activity);
		View submit = activity.findViewById(R.id.btn_submit);
		submit.performClick();
		// Submitting hides the submit button, which marks the request as done.
		waitUntil(() -> submit.getVisibility() == View.GONE);
		BusinessInfoModel.BusinessInfo info = stored();
		// A fresh submission is stored with status "1".
		assertEquals("1", info.status);
		assertEquals("Lhasa Tea House", info.name);
		assertEquals("butter tea", info.desc);
		// The stored image URL is cut from /app/ onward so tryGet can fetch it from the test
		// service.
		assertNotNull(tryGet(info.img.substring(info.img.indexOf("/app/"))));
		assertEquals(View.GONE, activity.findViewById(R.id.ly_image).getVisibility());
	}

	@Test
	public void missingFieldOrPictureStopsTheSubmission() throws Exception {
		ActivityBusinessApply activity = open();
		// The name is checked first, so a blank form stops there.
		activity.findViewById(R.id.btn_submit).performClick();
		assertEquals(NAME_MISSING, latestToast());
		fillForm(activity);
		// Without this reset, a click within 2 s of the first would be swallowed and the toast
		// would not change.
		forgetLastClick();
		activity.findViewById(R.id.btn_submit).performClick();
		assertEquals(PICTURE_MISSING, latestToast());
	}

	@Test
	public void rejectedApplicationShowsTheReasonAndIsResubmitted() throws Exception {
		Bitmap picture = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		// Seeds an application directly through BusinessUtils, bypassing the screen. The admin
		// endpoint then marks it status 2 with a reject reason.
		assertEquals("1", BusinessUtils.SetBusiness("n", "c", "p", "a", "r", "d", ImageUtil.imgToBase64(picture), MPNO, ""));
		assertNotNull(tryGet("/admin/business?mpno=" + MPNO + "&status=2&reject=blurry"));
		ActivityBusinessApply activity = open();
		// The result panel appears once the screen has loaded the stored status, and the reason
		// ends its text.
		waitUntil(() -> activity.findViewById(R.id.ly_jieguo).getVisibility() == View.VISIBLE);
		assertTrue(((TextView) activity.findViewById(R.id.tv_jieguo)).getText().toString().endsWith("blurry"));
		View submit = activity.findViewById(R.id.btn_submit);
		assertEquals(View.VISIBLE, submit.getVisibility());
		// No picture is picked again, so the resubmission has to pass without a new one.
		type(activity, R.id.et_detaileinfo, "sharper photo");
		submit.performClick();
		waitUntil(() -> submit.getVisibility() == View.GONE);
		// Resubmitting resets the status to "1" and stores the new description.
		assertEquals("1", stored().status);
		assertEquals("sharper photo", stored().desc);
	}
}
