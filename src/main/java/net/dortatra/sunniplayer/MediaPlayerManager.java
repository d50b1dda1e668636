/*
 * Plays one media URL at a time in a SurfaceView through a single shared MediaPlayer and reports
 * its events to one SunniplayerListener. init must supply the Context before startPlay. startPlay
 * releases any earlier player, opens the new one asynchronously and starts it in onPrepared. A
 * main-thread Handler then runs a once-a-second tick until stop or completion removes it. The
 * surface callbacks attach and detach the display as the surface comes and goes, and
 * applyDisplayMode sizes the SurfaceView from the mode, the parent size and the video size.
 */
package net.dortatra.sunniplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 在 SurfaceView 上播放一个网址的播放器，基于 android.media.MediaPlayer
 */
public class MediaPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
	private static final String TAG = "MediaPlayerManager";
	private static final MediaPlayerManager sManager = new MediaPlayerManager();
	/**
	 * Set only by init, and setDataSource in startPlay needs it, so init must come first.
	 */
	private Context mContext;
	private MediaPlayer mPlayer;
	/**
	 * Kept for takeSnapShot, which opens the same URL again in its own retriever.
	 */
	private String mUrl;
	private SurfaceView mSurfaceView;
	private SunniplayerListener mListener;
	/** 0 最佳适应，1 适应宽度，2 适应高度，3 填满，4 16:9，5 4:3，6 原始大小 */
	private int mDisplayMode = 0;
	/**
	 * Bound to the main looper, so ticks always run on the UI thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Reposts itself every 1000 ms for as long as it is scheduled, but calls the listener only
	 * while the player is playing, so a paused player keeps ticking silently.
	 */
	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (mPlayer != null && mPlayer.isPlaying()) {
				mListener.onPlayerTimeChanged();
				mListener.onPlayerPositionChanged();
			}
			mHandler.postDelayed(this, 1000);
		}
	};

	public static MediaPlayerManager getManager() {
		return sManager;
	}

	public void init(Context context) {
		mContext = context;
	}

	public void startPlay(String url, SurfaceView surfaceView, SunniplayerListener listener) {
		// Releases the previous player first, and the previous listener, not the new one, gets
		// onPlayerStoped.
		stop();
		mUrl = url;
		mSurfaceView = surfaceView;
		mListener = listener;
		mPlayer = new MediaPlayer();
		mPlayer.setOnPreparedListener(this);
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
		mPlayer.setOnInfoListener(this);
		mPlayer.setOnBufferingUpdateListener(this);
		mPlayer.setOnVideoSizeChangedListener(this);
		SurfaceHolder holder = surfaceView.getHolder();
		// Registers for surface events so the display can be attached in surfaceCreated if the
		// surface is not ready yet.
		holder.addCallback(this);
		// An already valid surface gets no new surfaceCreated, so it is attached here.
		if (holder.getSurface() != null && holder.getSurface().isValid()) {
			mPlayer.setDisplay(holder);
		}
		try {
			mPlayer.setDataSource(mContext, Uri.parse(url));
			mListener.onPlayerOpening();
			// Returns at once, and the outcome arrives later in onPrepared or onError.
			mPlayer.prepareAsync();
		} catch (Exception e) {
			Log.w(TAG, "open " + url, e);
			mListener.onPlayerEncounteredError();
		}
	}

	public void play() {
		if (mPlayer != null && !mPlayer.isPlaying()) {
			mPlayer.start();
			mListener.onPlayerPlaying();
		}
	}

	public void pause() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			mListener.onPlayerPaused();
		}
	}

	public void stop() {
		if (mPlayer != null) {
			// The tick and the surface callbacks are removed before release so that neither
			// touches a released player.
			mHandler.removeCallbacks(mTick);
			mSurfaceView.getHolder().removeCallback(this);
			mPlayer.release();
			mPlayer = null;
			mListener.onPlayerStoped();
		}
	}

	public void seekTo(int ms) {
		if (mPlayer != null) {
			mPlayer.seekTo(ms);
		}
	}

	public int getDuration() {
		return mPlayer == null ? 0 : mPlayer.getDuration();
	}

	public int getCurrentPosition() {
		return mPlayer == null ? 0 : mPlayer.getCurrentPosition();
	}

	public void setDisplayMode(int mode) {
		mDisplayMode = mode;
		applyDisplayMode();
	}

	/** 按显示模式设定画面大小，画面居中于父布局 */
	private void applyDisplayMode() {
		if (mPlayer == null) {
			return;
		}
		// Sizes are measured against the parent. Before layout that size is 0, so the method
		// returns and is run again from onPrepared and onVideoSizeChanged.
		View parent = (View) mSurfaceView.getParent();
		int pw = parent.getWidth(), ph = parent.getHeight();
		int vw = mPlayer.getVideoWidth(), vh = mPlayer.getVideoHeight();
		if (pw == 0 || ph == 0 || vw == 0 || vh == 0) {
			return;
		}
		float video = (float) vw / vh;
		int w = pw, h = ph;
		switch (mDisplayMode) {
		case 1:
			// Fit width: the height follows the video ratio. For a 1080-wide parent and a 640x360
			// video that is round(607.5) = 608.
			h = Math.round(pw / video);
			break;
		case 2:
			// Fit height: the width follows the ratio and can exceed the parent, for example
			// round(1920 * 1.78) = 3413 for a 1920-high parent.
			w = Math.round(ph * video);
			break;
		case 3:
			break;
		case 6:
			w = vw;
			h = vh;
			break;
		// Covers modes 0, 4, 5 and any unknown value by fitting the target ratio inside the
		// parent. For a 1080x1920 parent and a 640x360 video (ratio 1.78), the test 1080 > 3413
		// fails, so h = round(1080 / 1.78) = 608. Mode 5 gives h = 810.
		default:
			float ratio = mDisplayMode == 4 ? 16f / 9 : mDisplayMode == 5 ? 4f / 3 : video;
			if (pw > ph * ratio) {
				w = Math.round(ph * ratio);
			} else {
				h = Math.round(pw / ratio);
			}
		}
		ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
		params.width = w;
		params.height = h;
		mSurfaceView.setLayoutParams(params);
	}

	/** 把当前画面缩放为 width x height 存成 PNG 文件 */
	public boolean takeSnapShot(String path, int width, int height) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(mUrl, new HashMap<String, String>());
			// getFrameAtTime takes microseconds, and the long multiply avoids int overflow for
			// positions past about 35 minutes.
			Bitmap frame = retriever.getFrameAtTime(getCurrentPosition() * 1000L);
			if (frame == null) {
				return false;
			}
			FileOutputStream out = new FileOutputStream(path);
			// The frame is scaled to exactly width x height, so the aspect ratio is not kept. PNG
			// is lossless, so the quality value of 100 has no effect.
			Bitmap.createScaledBitmap(frame, width, height, true).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch (Exception e) {
			Log.w(TAG, "snapshot " + path, e);
			return false;
		} finally {
			// Release failures are swallowed so they never replace the result already returned.
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Playback starts as soon as preparation ends. The video size is known now, so the layout
		// is applied, and the first tick comes one second later.
		mp.start();
		mListener.onPlayerPlaying();
		applyDisplayMode();
		mHandler.postDelayed(mTick, 1000);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mHandler.removeCallbacks(mTick);
		mListener.onPlayerEndReached();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		mListener.onPlayerEncounteredError();
		// Returning true marks the error as handled, so MediaPlayer does not follow it with
		// onCompletion and onPlayerEndReached.
		return true;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Only the first-rendered-frame event is passed on, as onPlayerVout, and returning false
		// leaves every event unhandled.
		if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
			mListener.onPlayerVout();
		}
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// percent runs from 0 to 100 and is widened to the listener's float.
		mListener.onPlayerBuffering(percent);
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// The video size and the visible size are passed as the same values, and the layout is
		// refit to the new size.
		mListener.onVideoSizeChanged(width, height, width, height);
		applyDisplayMode();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mPlayer != null) {
			mPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mPlayer != null) {
			// Detaches so the player does not draw into a destroyed surface, and surfaceCreated
			// attaches the next one.
			mPlayer.setDisplay(null);
		}
	}
}
