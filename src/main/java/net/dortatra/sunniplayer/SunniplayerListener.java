/*
 * Callbacks through which MediaPlayerManager reports opening, buffering, play state, end, errors,
 * per-second ticks and video size.
 */
package net.dortatra.sunniplayer;

/**
 * 播放器事件
 */
public interface SunniplayerListener {
	void onPlayerOpening();

	/**
	 * A percentage from 0 to 100.
	 */
	void onPlayerBuffering(float buffering);

	void onPlayerPlaying();

	void onPlayerPaused();

	void onPlayerStoped();

	void onPlayerEndReached();

	void onPlayerEncounteredError();

	/** 播放中每秒一次 */
	void onPlayerTimeChanged();

	/** 播放中每秒一次 */
	void onPlayerPositionChanged();

	/** 开始显示画面 */
	void onPlayerVout();

	/**
	 * MediaPlayerManager passes the video size for both pairs.
	 */
	void onVideoSizeChanged(int width, int height, int visible_width, int visible_height);
}
