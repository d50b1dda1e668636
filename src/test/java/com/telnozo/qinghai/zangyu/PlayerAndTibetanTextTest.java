/*
 * Runs SunniplayerActivity on Robolectric's shadow media player to check play, pause, seek,
 * display modes and the end of playback through MediaPlayerManager. It also checks that BoToast
 * shows its text in a non-default typeface. The main looper is advanced by hand with idle, so the
 * prepare delay and the per-second ticks happen at exact virtual times.
 */
package com.telnozo.qinghai.zangyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telnozo.zero.third.menu.view.BoToast;
import com.viewpagerindicator.BoFontTextView;

import net.dortatra.sunniplayer.MediaPlayerManager;
import net.dortatra.sunniplayer.SunniplayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndTibetanTextTest {

	private static void press(Activity activity, String label) {
		ArrayList<View> found = new ArrayList<View>();
		// Finds buttons by their label text and clicks the first match.
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Display modes: 1 fit width, 2 fit height, 3 fill, 5 4:3 (on a portrait screen), 6 original. */
	private static void assertSize(View surface, int width, int height) {
		assertEquals(width, surface.getLayoutParams().width);
		assertEquals(height, surface.getLayoutParams().height);
	}

	/** The host's part: a 10 s stream, prepared after 100 ms, whose player the test can see. */
	@Test
	public void playerPlaysPausesSeeksSizesAndEnds() {
		// Every source reports 10000 ms of media and finishes preparing after 100 ms.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 100));
		ShadowMediaPlayer[] stream = new ShadowMediaPlayer[1];
		// Keeps the shadow of the player that MediaPlayerManager creates, so its video size can be
		// set below.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> stream[0] = shadow);
		SunniplayerActivity activity = Robolectric.buildActivity(SunniplayerActivity.class).setup().get();
		MediaPlayerManager player = MediaPlayerManager.getManager();
		press(activity, "start");
		// The player is prepared and started at 100 ms, with ticks at 1100 and 2100 ms, so at 2100
		// the position is 2000 of 10000.
		idle(2100);
		assertEquals("curr: 2000:10000", ((TextView) activity.findViewById(R.id.info)).getText().toString());

		press(activity, "pause");
		int paused = player.getCurrentPosition();
		idle(1000);
		assertEquals(paused, player.getCurrentPosition());
		// A second press resumes playback, and one second later the position has moved exactly
		// 1000.
		press(activity, "pause");
		idle(1000);
		assertEquals(paused + 1000, player.getCurrentPosition());

		press(activity, "seek");
		// The seek goes back near the start, so 10 ms later the position is still under 100.
		idle(10);
		assertTrue(player.getCurrentPosition() < 100);

		// Gives the shadow a 640x360 video size, which applyDisplayMode reads on the next press.
		ReflectionHelpers.setField(stream[0], "videoWidth", 640);
		ReflectionHelpers.setField(stream[0], "videoHeight", 360);
		View surface = activity.findViewById(R.id.surface);
		int width = ((View) surface.getParent()).getWidth(), height = ((View) surface.getParent()).getHeight();
		press(activity, "display");
		// Fit width gives height = width * 360 / 640.
		assertSize(surface, width, Math.round(width * 360 / 640f));
		press(activity, "display");
		assertSize(surface, Math.round(height * 640 / 360f), height);
		press(activity, "display");
		assertSize(surface, width, height);
		// Two presses pass mode 4 to reach mode 5, which is 4:3 on a portrait parent, so height =
		// width * 3 / 4.
		press(activity, "display");
		press(activity, "display");
		assertSize(surface, width, Math.round(width * 3 / 4f));
		press(activity, "display");
		// Mode 6 uses the video's own size.
		assertSize(surface, 640, 360);

		press(activity, "info");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("duration:10000 curr:"));
		// Running to the end of the 10 s stream reaches onPlayerEndReached, and the activity is
		// then expected to be finishing.
		idle(10000);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void boToastShowsItsTextInTheTibetanFont() {
		BoToast.makeText(RuntimeEnvironment.getApplication(), "\u0f56\u0f7c\u0f51", Toast.LENGTH_SHORT).show();
		BoFontTextView text = (BoFontTextView) ShadowToast.getLatestToast().getView();
		assertEquals("\u0f56\u0f7c\u0f51", text.getText().toString());
		// A non-default typeface shows that BoFontTextView set its own font.
		assertNotNull(text.getTypeface());
		assertNotEquals(Typeface.DEFAULT, text.getTypeface());
	}
}
