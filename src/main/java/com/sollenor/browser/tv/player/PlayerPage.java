/*
 * Player screen model. createView builds, once, a layered layout of video surface, loading view,
 * centred gesture overlay, bottom media controller and tip line, sized in design units through
 * LayoutScaler. loadPage starts playback and wires the player listeners, while resolveUrl and
 * showVideo hand addresses to UrlResolver, whose results return through listener objects and
 * UI-thread tasks that set title, subtitle and tip. handleKey sends remote keys to the playlist
 * panel while it shows, otherwise to controller, overlay or exit. createView must run before
 * loadPage or handleKey, which use its views.
 */
package com.sollenor.browser.tv.player;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.BaseActivity;
import com.sollenor.browser.tv.common.util.LayoutScaler;
import com.sollenor.browser.tv.common.util.ScreenSize;
import com.sollenor.browser.tv.common.util.UrlResolver;
import com.sollenor.browser.tv.model.VideoItem;
import com.sollenor.browser.tv.model.VideoList;
import com.sollenor.browser.tv.player2.GestureControlView;
import com.sollenor.browser.tv.player2.ListPanel;
import com.sollenor.browser.tv.player2.LoadingView;
import com.sollenor.browser.tv.player2.MediaController;
import com.sollenor.browser.tv.player2.OverlayTip;
import com.sollenor.browser.tv.player2.VideoView;

import java.util.ArrayList;

public final class PlayerPage implements ViewProvider {
	/**
	 * Static, so listeners outlive any page; addBufferStateListener skips one already present by
	 * equals.
	 */
	static ArrayList<BufferStateListener> bufferStateListeners = new ArrayList<BufferStateListener>();
	RelativeLayout root;// Main layout
	VideoView videoView;
	VideoList videoList = null;
	private GestureControlView gestureView;// Volume and brightness controls
	LoadingView loadingView;
	MediaController mediaController;
	ListPanel listPanel;
	OverlayTip tipView;// Popup text tips
	boolean hasPlaylist;
	/**
	 * Starts at creation time, so a panel key within 200 ms of creation is dropped.
	 */
	private long lastKeyTime = System.currentTimeMillis();
	String title;
	String subtitle;

	public static void addBufferStateListener(BufferStateListener listener) {
		if (bufferStateListeners.contains(listener)) {
			return;
		} else {
			bufferStateListeners.add(listener);

			return;
		}
	}

	/**
	 * Null without a playlist; otherwise the panel picks the next entry, isPlayback passed
	 * through.
	 */
	VideoItem nextVideo(boolean isPlayback) {
		VideoItem nextVideo = null;
		if (hasPlaylist) {
			nextVideo = listPanel.nextItem(isPlayback);
		}
		return nextVideo;
	}

	final void exitPlayer() {
		BaseActivity.getInstance().runOnUiThread(new HideTask(this));
	}

	@Override
	public final View createView() {
		// Built on the first call only; later calls return this root, which is why activities
		// detach it from an old parent.
		if (root == null) {
			BaseActivity context = BaseActivity.getInstance();
			root = new RelativeLayout(context);

			videoView = new VideoView(context);
			// layoutParams turns WRAP_CONTENT into FILL_PARENT, so the video fills the layout.
			root.addView(
					videoView,
					LayoutScaler.layoutParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));

			loadingView = new LoadingView(context);
			root.addView(
					loadingView,
					LayoutScaler.layoutParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT));
			loadingView.setVisibility(View.GONE);

			gestureView = new GestureControlView(context);
			// TTPlayerActivity finds the overlay by this tag when handling touches.
			gestureView.setTag("tt-vbv");
			// A 266-unit square centred in design space: with 1920x1080 the left edge is
			// (1920-266)/2 = 827 and the top (1080-266)/2 = 407, before scaling.
			root.addView(
					gestureView,
					LayoutScaler.layoutParams(
							(ScreenSize.designWidth - 266) / 2,
							(ScreenSize.designHeight - 266) / 2,
							266,
							266));
			mediaController = new MediaController(context);
			mediaController.setPlayer(videoView);
			mediaController.setVisibility(View.GONE);
			// Full width, 350 design units tall from top 730, so it ends at 1080, the bottom of a
			// landscape design.
			root.addView(mediaController,
					LayoutScaler.layoutParams(0, 730, RelativeLayout.LayoutParams.WRAP_CONTENT,
							350));
			tipView = new OverlayTip(context);
			// 600 wide starting at 660, so its centre is 660 + 300 = 960, half of 1920.
			root.addView(tipView,
					LayoutScaler.layoutParams(660, 100, 600, 100));
			tipView.setVisibility(View.GONE);
		}
		return root;
	}

	// key event for dispacthKeyEvent
	public final void handleKey(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// While the panel shows it gets only first presses, at most one per 200 ms; held-key
			// repeats are dropped.
			if (hasPlaylist && listPanel != null
					&& listPanel.isShowing()) {
				if (event.getRepeatCount() == 0) {
					long time = System.currentTimeMillis();
					if (time - lastKeyTime >= 200) {
						lastKeyTime = time;
						listPanel.dispatchKeyEvent(event);
					}
				}
			} else {
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_CENTER:
				case KeyEvent.KEYCODE_ENTER:
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					if (mediaController.isShowing()) {
						mediaController.togglePlayPause();
					} else {
						mediaController.show();
					}
					break;
				// Back closes the innermost layer first: panel, then controller, then the player.
				case KeyEvent.KEYCODE_BACK:
					if (hasPlaylist && listPanel != null
							&& listPanel.isShowing()) {
						listPanel.hide();
					} else if (mediaController.isShowing()) {
						mediaController.hide();
					} else {
						exitPlayer();
					}
					break;
				// Each press steps the overlay volume by 0.1, down or up.
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					gestureView.adjustVolume(-0.1f);
					break;
				case KeyEvent.KEYCODE_VOLUME_UP:
					gestureView.adjustVolume(0.1f);
					break;
				case KeyEvent.KEYCODE_MENU:
					if (hasPlaylist && listPanel != null) {
						listPanel.show();
					}
					break;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					mediaController.seek(true);
					break;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					mediaController.seek(false);
					break;
				default:
					break;
				}
			}
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			// Key-ups outside the panel end a seek run or schedule the volume overlay to hide.
			if (!hasPlaylist || listPanel == null
					|| !listPanel.isShowing()) {
				switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_DPAD_LEFT:
					mediaController.resetSeekTimer();
					break;
				case KeyEvent.KEYCODE_VOLUME_DOWN:
				case KeyEvent.KEYCODE_VOLUME_UP:
					gestureView.scheduleHide();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Null is ignored. The tip is posted to the UI thread, then the url goes to UrlResolver with
	 * the flag false; ResultListener later loads the result.
	 */
	public final void showVideo(VideoItem video) {
		if (video == null) {
			return;
		}
		BaseActivity.getInstance().runOnUiThread(new LoadingTask(this, video));// 收到播放串给提示
		UrlResolver.getInstance().resolve(video.getUrl(), new ResultListener(this, video),
				false);// 线路解析播放链接
	}

	/**
	 * Null is ignored, which covers a failed resolution passed on by ResultTask. Listeners are
	 * attached after the path is set and before start.
	 */
	public final void loadPage(String url) {
		if (url == null) {
			return;
		}
		videoView.setVideoPath(url);
		videoView.setOnBufferingUpdateListener(new EmptyBufferingListener(this));
		videoView.setOnCompletionListener(new CompletionListener(this));
		videoView.setOnInfoListener(new InfoListener(this));
		videoView.setOnErrorListener(new ErrorListener(this));
		videoView.setOnPreparedListener(new PreparedListener(this));
		videoView.requestFocus();
		videoView.start();

		tipView.setText(String.format("%s  %s", title == null ? "正在加载"
				: title, subtitle == null ? "" : subtitle));
		tipView.show();
	}

	/**
	 * Posts a preview of the next entry, or of none when nextVideo returns null.
	 */
	public final void showPreview() {
		VideoItem nextVideo = nextVideo(false);
		BaseActivity.getInstance().runOnUiThread(new PreviewTask(this, nextVideo));
	}

	/**
	 * Uses the flag true, unlike showVideo; PlaylistCallback receives the result.
	 */
	public final void resolveUrl(String url) {
		UrlResolver.getInstance().resolve(url, new PlaylistCallback(this), true);// 线路解析
	}
}
