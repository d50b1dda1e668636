/*
 * Checks how WXEntryActivity handles WeChat responses, and the Weibo share callback screen. Each
 * case starts the activity with a response packed into intent extras under the keys the
 * WXAPIFactory stub reads. In these tests a response without an open id is rebroadcast as a
 * sign-in code. One with an open id is treated as a share: it shows a toast and, for a signed-in
 * user, a coin reward from the server.
 */
package com.telnozo.qinghai.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.telnozo.qinghai.zangyu.wxapi.WXEntryActivity;
import com.telnozo.view.fuyao.SharedPreferencesUtils;
import com.telnozo.zero.third.neighbor.NeighborEntry;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class WeChatWeiboCallbackTest extends UserServiceTestBase {

	/** Starts WXEntryActivity the way WeChat does, with its response in the extras. */
	private static WXEntryActivity respond(int errCode, String openId, String code) {
		// A null openId or code is still put as an extra with a null value; WXAPIFactory only
		// requires the error code extra.
		Intent intent = new Intent().putExtra(BaseResp.KEY_ERR_CODE, errCode)
				.putExtra(BaseResp.KEY_OPEN_ID, openId).putExtra(SendAuth.KEY_CODE, code);
		// setup() runs create, start and resume, so whatever onCreate does is finished when this
		// returns.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	private static Intent lastCodeBroadcast() {
		// Robolectric records every broadcast the application sends; get(size - 1) throws when
		// none was sent.
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent last = sent.get(sent.size() - 1);
		// Also guards against reading an older broadcast of another action.
		assertEquals("user_receive_weixin_code", last.getAction());
		return last;
	}

	@Test
	public void signInResponseBroadcastsTheCode() {
		// ERR_OK with a code: the activity finishes at once and broadcasts the code with success
		// true.
		assertTrue(respond(BaseResp.ErrCode.ERR_OK, null, "abc").isFinishing());
		assertEquals("abc", lastCodeBroadcast().getStringExtra("code"));
		assertTrue(lastCodeBroadcast().getBooleanExtra("success", false));
		// A denied sign-in is still broadcast, now with success false; the default true makes a
		// missing extra fail the check.
		respond(BaseResp.ErrCode.ERR_AUTH_DENIED, null, null);
		assertEquals(false, lastCodeBroadcast().getBooleanExtra("success", true));
	}

	@Test
	public void shareResponseGrantsTheServersCoins() throws Exception {
		// Coins are only granted to a stored user; the server adds SHARE_REWARD, 10, for each
		// share.
		signIn("13600136000");
		respond(BaseResp.ErrCode.ERR_OK, "open-1", null);
		waitForToast("分享成功，获得10福币");
		// Same 10-coin reward from the server, but with this community stored as "current" the
		// toast is expected to read 101 followed by the community's appcoin name.
		NeighborEntry community = new NeighborEntry();
		community.appcoinunit = 1;
		community.appcoin = "积分";
		new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "neighbor").setObject("current", community);
		respond(BaseResp.ErrCode.ERR_OK, "open-1", null);
		waitForToast("分享成功，获得101积分");
	}

	@Test
	public void shareWithoutUserGrantsNothing() throws Exception {
		// No user is signed in, because startService cleared it.
		respond(BaseResp.ErrCode.ERR_OK, "open-1", null);
		// There is nothing to wait for because the expected toast is the plain one, so a fixed
		// pause lets any background request finish before the looper is idled once.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("分享成功", latestToast());
	}

	@Test
	public void cancelledDeniedOrFailedShareShowsItsToastAndCloses() {
		// Cancel, denied and a code that the stub's ErrCode doesn't name each show a toast without
		// asking the server; cancel also finishes the activity.
		assertTrue(respond(BaseResp.ErrCode.ERR_USER_CANCEL, "open-1", null).isFinishing());
		assertEquals("分享取消", latestToast());
		respond(BaseResp.ErrCode.ERR_AUTH_DENIED, "open-1", null);
		assertEquals("分享失败", latestToast());
		respond(-3, "open-1", null);
		assertEquals("分享失败", latestToast());
	}

	@Test
	public void weiboShareCallbackOpensAndCloses() {
		// The Weibo screen is expected to close during setup.
		assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
	}
}
