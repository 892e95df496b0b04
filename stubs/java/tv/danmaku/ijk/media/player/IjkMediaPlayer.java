package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.option.format.AvFormatOption_HttpDetectRangeSupport;

/**
 * Stand-in for ijkplayer's native software decoder, which can't be had here. It decodes nothing:
 * preparing reports an error to the error listener, and every other call does nothing.
 */
public final class IjkMediaPlayer implements IMediaPlayer {
	private OnErrorListener errorListener;

	public void setAvOption(AvFormatOption_HttpDetectRangeSupport option) {
	}

	public void setOverlayFormat(int fourCC) {
	}

	@Override
	public void setDataSource(String path) {
	}

	@Override
	public void setDisplay(SurfaceHolder holder) {
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
	}

	@Override
	public void prepareAsync() {
		if (errorListener != null) {
			errorListener.onError(this, 1, 0);
		}
	}

	@Override
	public void start() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void stop() {
	}

	@Override
	public void reset() {
	}

	@Override
	public void release() {
	}

	@Override
	public void seekTo(long msec) {
	}

	@Override
	public boolean isPlaying() {
		return false;
	}

	@Override
	public long getDuration() {
		return 0;
	}

	@Override
	public long getCurrentPosition() {
		return 0;
	}

	@Override
	public int getVideoWidth() {
		return 0;
	}

	@Override
	public int getVideoHeight() {
		return 0;
	}

	@Override
	public void setOnPreparedListener(OnPreparedListener listener) {
	}

	@Override
	public void setOnCompletionListener(OnCompletionListener listener) {
	}

	@Override
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
	}

	@Override
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
	}

	@Override
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
	}

	@Override
	public void setOnErrorListener(OnErrorListener listener) {
		errorListener = listener;
	}

	@Override
	public void setOnInfoListener(OnInfoListener listener) {
	}
}
