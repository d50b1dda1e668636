/*
 * A test screen for a media player driven entirely through the MediaPlayerManager singleton.
 * onCreate initialises the manager with the application context and keeps the video surface awake.
 * Public handler methods taking a View start playback of a fixed stream, stop, toggle pause, seek,
 * cycle the display mode and show position. The listener below refreshes the info text on position
 * changes and closes the screen at end of stream. onDestroy then stops the manager.
 */
package net.dortatra.sunniplayer;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telnozo.qinghai.zangyu.R;

public class SunniplayerActivity extends Activity {
	protected static final String TAG = "SunniplayerActivity";
	/**
	 * Every startPlay call uses this same stream address.
	 */
	private String mUrl = "http://stream.example:5000/minichnl_1XHPWNjxz1jZ8c9Y_0.m3u8?protocal=hls&user=dortatra&tid=tid001&sid=minichnl_1XHPWNjxz1jZ8c9Y_0&type=3&token=TOKEN_PLACEHOLDER";
	private SurfaceView mSurfaceView;
	private TextView mInfoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);
		// Volume keys change the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		mSurfaceView = (SurfaceView) findViewById(R.id.surface);
		mSurfaceView.setKeepScreenOn(true);
		
        MediaPlayerManager.getManager().init(getApplicationContext());
		mInfoView = (TextView) findViewById(R.id.info);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops playback when the screen goes away, including after onPlayerEndReached calls
		// finish.
		MediaPlayerManager.getManager().stop();
	}

	public void stop(View v){
		MediaPlayerManager.getManager().stop();
	}
	
	public void startPlay(View v){
		MediaPlayerManager.getManager().startPlay(mUrl, mSurfaceView, mListener);
	}
	
	/**
	 * False means the next press pauses. It starts false, so the first press pauses and the second
	 * resumes, and nothing else in this class resets it.
	 */
	boolean pauseFlag;
	public void onPlayPause(View v) {
		if (!pauseFlag) {
			MediaPlayerManager.getManager().pause();
		} else {
			MediaPlayerManager.getManager().play();
			
		}
		pauseFlag = !pauseFlag;
	}
	
	/**
	 * Each press adds 100000 before seeking, and wraps to 0 once the value reaches the reported
	 * duration. For example, with a duration of 1150000 the presses seek to 1100000, then 0, then
	 * 100000.
	 */
	private int seek_ms = 1000000;
	public void onSeek(View v) {
		seek_ms += 100000;
		if(seek_ms >= MediaPlayerManager.getManager().getDuration()){
			seek_ms = 0;
		}
		MediaPlayerManager.getManager().seekTo(seek_ms);
	}
	
	int mode = 0;
	public void onDisplay(View v) {
		// Cycles through values 0 to 6. The first press sends 1, and after 6 the next press sends
		// 0.
		mode = (mode + 1) % 7;
		MediaPlayerManager.getManager().setDisplayMode(mode);
	}

	public void onInfo(View v) {
		int curr = MediaPlayerManager.getManager().getCurrentPosition();
		int dur = MediaPlayerManager.getManager().getDuration();
		String text = "duration:" + dur + " curr:" + curr;
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	private void test_snapShot() {
		MediaPlayerManager.getManager().takeSnapShot("/sdcard/aaa.png", 200,300);
	}

	boolean setFlag;
	private void test_pause() {
		if(!setFlag){
			MediaPlayerManager.getManager().pause();
		}else {
			MediaPlayerManager.getManager().play();
		}
		setFlag = !setFlag;
	}
	
	/**
	 * Passed to startPlay. Only the position, playing, paused, end and error callbacks do
	 * anything.
	 */
	private SunniplayerListener mListener = new SunniplayerListener() {
		
		@Override
		public void onVideoSizeChanged(int width, int height, int visible_width, int visible_height) {
		}
		
		@Override
		public void onPlayerVout() {
		}

		@Override
		public void onPlayerTimeChanged() {
		}

		@Override
		public void onPlayerStoped() {
		}

		@Override
		public void onPlayerPositionChanged() {
			Log.i(TAG, "onPlayerPositionChanged");
			// Queries the manager again on each callback, so the label shows position and duration
			// as they are at that moment.
			mInfoView.setText("curr: " + MediaPlayerManager.getManager().getCurrentPosition() + ":" + MediaPlayerManager.getManager().getDuration());
		}

		@Override
		public void onPlayerPlaying() {
			Log.i(TAG, "onPlayerPlaying");
		}

		@Override
		public void onPlayerPaused() {
			Log.i(TAG, "onPlayerPaused");
		}

		@Override
		public void onPlayerOpening() {
		}

		@Override
		public void onPlayerEndReached() {
			Log.i(TAG, "onPlayerEndReached");
			finish();
		}

		@Override
		public void onPlayerEncounteredError() {
			Log.i(TAG, "onPlayerEncounteredError");
		}

		@Override
		public void onPlayerBuffering(float buffering) {
		}
	};
	

}
