package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's player interface: the members and listeners the app calls.
 */
public interface IMediaPlayer {

	void setDataSource(String path) throws IOException;

	void setDisplay(SurfaceHolder holder);

	void setScreenOnWhilePlaying(boolean screenOn);

	void prepareAsync();

	void start();

	void pause();

	void stop();

	void reset();

	void release();

	void seekTo(long msec);

	boolean isPlaying();

	long getDuration();

	long getCurrentPosition();

	int getVideoWidth();

	int getVideoHeight();

	void setOnPreparedListener(OnPreparedListener listener);

	void setOnCompletionListener(OnCompletionListener listener);

	void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

	void setOnSeekCompleteListener(OnSeekCompleteListener listener);

	void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

	void setOnErrorListener(OnErrorListener listener);

	void setOnInfoListener(OnInfoListener listener);

	interface OnPreparedListener {
		void onPrepared(IMediaPlayer mp);
	}

	interface OnCompletionListener {
		void onCompletion(IMediaPlayer mp);
	}

	interface OnBufferingUpdateListener {
		void onBufferingUpdate(IMediaPlayer mp, int percent);
	}

	interface OnSeekCompleteListener {
		void onSeekComplete(IMediaPlayer mp);
	}

	interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
	}

	interface OnErrorListener {
		boolean onError(IMediaPlayer mp, int what, int extra);
	}

	interface OnInfoListener {
		boolean onInfo(IMediaPlayer mp, int what, int extra);
	}
}
