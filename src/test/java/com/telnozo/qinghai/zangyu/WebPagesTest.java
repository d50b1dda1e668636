/*
 * Robolectric checks of the app's web screens, run against the local UserService. They cover which
 * URL or HTML each screen loads from its intent and how ActivityWebDetail handles new intents,
 * media ids and missing input. They also cover the feedback button, back presses and a right
 * swipe. Loads are read from Robolectric's ShadowWebView, which only records URLs and data, so the
 * tests fill its history and call onPageFinished by hand.
 */
package com.telnozo.qinghai.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnozo.cms.media.MediaBean;
import com.telnozo.sdk.fuyao.login.RegisterActivityCyh;
import com.telnozo.sdk.fuyao.shake.MyActivityDetailActivity;
import com.telnozo.tmain.ActivityMall;
import com.telnozo.tmain.ActivityMyFeedBack;
import com.telnozo.tmain.ActivityWebDetail;
import com.zbar.lib.QCardWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WebPagesTest extends UserServiceTestBase {
	/**
	 * The host that the proxy settings route to the local server; ShadowWebView never fetches it
	 * and only records the URL.
	 */
	private static final String PAGE = "http://user.service.example/app/news?id=1";

	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static WebView webOf(Activity activity) {
		// The WebView lies two levels down: under the view with id web, then its first child, then
		// that child's first child. A layout change there breaks every test that uses webOf.
		return (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.web)).getChildAt(0)).getChildAt(0);
	}

	private static String loaded(Activity activity) {
		// Null when nothing has been loaded, which the unknown-media check relies on.
		return shadowOf(webOf(activity)).getLastLoadedUrl();
	}

	private static Intent mediaPage(String id) {
		// A MediaBean with only its id set, built through Gson from JSON so that no constructor or
		// setter is needed.
		return new Intent().putExtra(ActivityWebDetail.MEDIABEAN, new Gson().fromJson("{\"id\":\"" + id + "\"}", MediaBean.class));
	}

	@Test
	public void urlOpensInTheWebViewAndANewIntentReplacesIt() {
		// Kept as a controller so that newIntent can deliver a second intent to the same running
		// activity.
		ActivityController<ActivityWebDetail> controller = Robolectric.buildActivity(ActivityWebDetail.class,
				new Intent().putExtra("url", PAGE).putExtra("title", "News")).setup();
		ActivityWebDetail activity = controller.get();
		assertEquals(PAGE, loaded(activity));
		assertEquals("News", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		// Without type "feedBack" the feedback button stays hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.iv_feed_back).getVisibility());
		// The second url and title replace the first ones in the same activity instead of opening
		// a new one.
		controller.newIntent(new Intent().putExtra("url", PAGE + "2").putExtra("title", "More"));
		assertEquals(PAGE + "2", loaded(activity));
		assertEquals("More", ((TextView) activity.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void mediaWithoutUrlIsFetchedByIdOrLeftAsItIs() throws Exception {
		// Registers media m1 on the server with a url. Given only the id, the screen is expected
		// to fetch that url in the background, hence waitUntil.
		tryGet("/admin/media?id=m1&type=3&url=http://media.example/m1.html");
		ActivityWebDetail activity = open(ActivityWebDetail.class, mediaPage("m1"));
		waitUntil(() -> "http://media.example/m1.html".equals(loaded(activity)));

		// An unknown id gets a 404 from the server; the screen loads nothing and stays open, and
		// the fixed pause gives the failed request time before the checks.
		ActivityWebDetail missing = open(ActivityWebDetail.class, mediaPage("unknown"));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(loaded(missing));
		assertFalse(missing.isFinishing());
	}

	@Test
	public void noUrlAndNoMediaClosesTheScreen() {
		// With neither a url nor a media bean, the screen finishes during setup.
		assertTrue(open(ActivityWebDetail.class, new Intent()).isFinishing());
	}

	@Test
	public void feedbackButtonOpensMyFeedbackForASignedInUser() {
		signIn("13600136000");
		ActivityWebDetail activity = open(ActivityWebDetail.class, new Intent().putExtra("url", PAGE).putExtra("type", "feedBack"));
		View feedback = activity.findViewById(R.id.iv_feed_back);
		assertEquals(View.VISIBLE, feedback.getVisibility());
		feedback.performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityMyFeedBack.class.getName(), next.getComponent().getClassName());
		// The expected feedback page carries os, project (the package name) and ver in its query.
		String url = "http://user.service.example/app/user/qalist?os=1&project=com.telnozo.qinghai.zangyu&ver=1.0";
		assertEquals(url, next.getStringExtra("url"));
		// The started intent is replayed into a real feedback screen to check that it loads the
		// same URL and shows the title "资讯反馈".
		ActivityMyFeedBack myFeedBack = open(ActivityMyFeedBack.class, next);
		assertEquals(url, loaded(myFeedBack));
		assertEquals("资讯反馈", ((TextView) myFeedBack.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void mallAndActivityDetailLoadTheirPages() {
		// The mall loads its index when ismarket is true; the activity detail page puts activityid
		// into the query.
		assertEquals("http://user.service.example/app/mall/index",
				loaded(open(ActivityMall.class, new Intent().putExtra("ismarket", true))));
		assertEquals("http://user.service.example/app/activity/detail?activityid=a7",
				loaded(open(MyActivityDetailActivity.class, new Intent().putExtra("activityid", "a7"))));
	}

	@Test
	public void backStepsThroughWebHistoryThenCloses() {
		ActivityWebDetail activity = open(ActivityWebDetail.class, new Intent().putExtra("url", PAGE));
		// Two history entries make ShadowWebView able to go back, so the first back press is
		// expected to go back in the page.
		shadowOf(webOf(activity)).pushEntryToHistory(PAGE);
		shadowOf(webOf(activity)).pushEntryToHistory("http://user.service.example/app/news?id=2");
		activity.onBackPressed();
		// Exactly one goBack call, and the screen stays open.
		assertEquals(1, shadowOf(webOf(activity)).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// The go-back button is expected to close the screen.
		activity.findViewById(R.id.iv_goback).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void webBackShowsOnlyWhileThePageCanGoBack() {
		ActivityWebDetail activity = open(ActivityWebDetail.class, new Intent().putExtra("url", PAGE));
		WebView web = webOf(activity);
		shadowOf(web).pushEntryToHistory(PAGE);
		shadowOf(web).pushEntryToHistory("http://user.service.example/app/news?id=2");
		// Called by hand because ShadowWebView loads nothing; with two entries in the history the
		// test expects webback to be shown afterwards.
		shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
		View webBack = activity.findViewById(R.id.webback);
		assertEquals(View.VISIBLE, webBack.getVisibility());
		// After one step back only the first entry is left, and the button is expected to hide.
		webBack.performClick();
		assertEquals(View.GONE, webBack.getVisibility());
	}

	private static void swipeRight(Activity activity) {
		// Down at x 10, a move to 150, up at 300, while y drifts only 10 px over 40 ms: a fast,
		// mostly horizontal drag to the right.
		long t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 205, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 210, 0));
	}

	@Test
	public void rightSwipeClosesAScreenUnlessSwitchedOff() {
		// ActivityWebDetail is expected to ignore the swipe, while the registration screen closes
		// on it.
		ActivityWebDetail web = open(ActivityWebDetail.class, new Intent().putExtra("url", PAGE));
		swipeRight(web);
		assertFalse(web.isFinishing());
		Activity register = open(RegisterActivityCyh.class, new Intent());
		swipeRight(register);
		assertTrue(register.isFinishing());
	}

	@Test
	public void scannedCodeShowsTheLinkOrTheGivenHtml() {
		// typeid 1 treats url as a link: it is wrapped in an anchor, with & escaped to &amp;, and
		// loaded as data.
		Intent link = new Intent().putExtra("typeid", 1).putExtra("url", "http://shop.example/?a=1&b=2");
		WebView web = open(QCardWebViewActivity.class, link).findViewById(R.id.web_qcard);
		assertEquals("<a href ='http://shop.example/?a=1&amp;b=2'>http://shop.example/?a=1&amp;b=2<a/>",
				shadowOf(web).getLastLoadDataWithBaseURL().data);
		// typeid 2 loads url's content as HTML unchanged, and JavaScript stays off.
		Intent html = new Intent().putExtra("typeid", 2).putExtra("url", "<p>扫一扫</p>");
		web = open(QCardWebViewActivity.class, html).findViewById(R.id.web_qcard);
		assertEquals("<p>扫一扫</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		assertFalse(web.getSettings().getJavaScriptEnabled());
	}
}
