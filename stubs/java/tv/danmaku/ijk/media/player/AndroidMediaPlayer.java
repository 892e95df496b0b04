package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for ijkplayer's AndroidMediaPlayer: an IMediaPlayer that hands every call on to the
 * platform's android.media.MediaPlayer and reports its events as this player's.
 */
public final class AndroidMediaPlayer implements IMediaPlayer {
	private final MediaPlayer player = new MediaPlayer();

	@Override
	public void setDataSource(String path) throws IOException {
		player.setDataSource(path);
	}

	@Override
	public void setDisplay(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	@Override
	public void setScreenOnWhilePlaying(boolean screenOn) {
		player.setScreenOnWhilePlaying(screenOn);
	}

	@Override
	public void prepareAsync() {
		player.prepareAsync();
	}

	@Override
	public void start() {
		player.start();
	}

	@Override
	public void pause() {
		player.pause();
	}

	@Override
	public void stop() {
		player.stop();
	}

	@Override
	public void reset() {
		player.reset();
	}

	@Override
	public void release() {
		player.release();
	}

	@Override
	public void seekTo(long msec) {
		player.seekTo((int) msec);
	}

	@Override
	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public long getDuration() {
		return player.getDuration();
	}

	@Override
	public long getCurrentPosition() {
		return player.getCurrentPosition();
	}

	@Override
	public int getVideoWidth() {
		return player.getVideoWidth();
	}

	@Override
	public int getVideoHeight() {
		return player.getVideoHeight();
	}

	@Override
	public void setOnPreparedListener(final OnPreparedListener listener) {
		player.setOnPreparedListener(mp -> listener.onPrepared(this));
	}

	@Override
	public void setOnCompletionListener(final OnCompletionListener listener) {
		player.setOnCompletionListener(mp -> listener.onCompletion(this));
	}

	@Override
	public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
		player.setOnBufferingUpdateListener((mp, percent) -> listener.onBufferingUpdate(this, percent));
	}

	@Override
	public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
		player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
	}

	@Override
	public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
		// The platform player reports no sample aspect ratio: square pixels, 1:1.
		player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height, 1, 1));
	}

	@Override
	public void setOnErrorListener(final OnErrorListener listener) {
		player.setOnErrorListener((mp, what, extra) -> listener.onError(this, what, extra));
	}

	@Override
	public void setOnInfoListener(final OnInfoListener listener) {
		player.setOnInfoListener((mp, what, extra) -> listener.onInfo(this, what, extra));
	}
}
