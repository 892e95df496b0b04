/*
 * Drives TTPlayerActivity's PlayerPage under Robolectric. Each test starts the portal and
 * registers 60 s streams with a 100 ms preparation delay. It then opens the activity with an
 * intent and fires the fake surface's callbacks. Looper time is advanced with idle, while the
 * fetch threads and exit timers run in real time, so many steps do both. Private view state is
 * read with ReflectionHelpers.
 */
package com.sollenor.browser.tv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sollenor.browser.tv.Host;
import com.sollenor.browser.tv.R;
import com.sollenor.browser.tv.TTPlayerActivity;
import com.sollenor.browser.tv.common.util.BitmapCache;
import com.sollenor.browser.tv.model.VideoItem;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the player does, from the intent MainActivity sends, through keys, touches and the media
 * player's own callbacks. The host's part: the fake surface's callbacks and the streams' media info.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	/**
	 * Appending an episode number gives a play page of the sample's first show; STREAM plus the
	 * number and ".mp4" gives that episode's stream.
	 */
	static final String PLAY = "http://www.videoportal.example/tv/play.php?show=1&ep=";
	static final String STREAM = "http://media.videoportal.example/harbour/";

	ActivityController<TTPlayerActivity> controller;
	TTPlayerActivity activity;
	/**
	 * Set by whichever helper opens the player; it stays null in a test that never opens one,
	 * which the after hook checks.
	 */
	PlayerPage page;

	@Before
	public void startPortal() throws Exception {
		Host.startPortal();
		Host.streams(60000, 100);
	}

	/** The surface goes with the screen, which releases the player and ends its preview polls. */
	@After
	public void destroySurface() {
		if (page != null) {
			Host.surface(page.videoView, false);
		}
	}

	/** Opens the player as MainActivity's play link does, and lets the host create the surface. */
	void open(String stream, String parserUrl) throws Exception {
		// videopath is the stream to play, and parserUrl is the play page whose playlist is
		// fetched.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTPlayerActivity.class)
				.putExtra("videopath", stream).putExtra("parserUrl", parserUrl);
		controller = Robolectric.buildActivity(TTPlayerActivity.class, intent).setup();
		activity = controller.get();
		page = (PlayerPage) activity.getPage();
		// The surface is created only after setup has taken the activity through resume.
		Host.surface(page.videoView, true);
	}

	/** Opens an episode of the sample's first show and waits for its playlist panel. */
	void openEpisode(int episode) throws Exception {
		open(STREAM + episode + ".mp4", PLAY + episode);
		// listPanel is set only after the fetch thread's reply has been handled, so this also
		// waits out the fetch.
		Host.waitFor(() -> page.listPanel != null);
		// 200 ms of looper time covers the streams' 100 ms preparation, so playback has started.
		idle(200);
	}

	/** Opens the first episode and lets its playlist panel hide, so that keys reach the player. */
	void openAndLetThePanelHide() throws Exception {
		openEpisode(1);
		// 5 s of looper time lets the panel's hide delay run out.
		idle(5000);
		assertFalse(page.listPanel.isShowing());
	}

	/** Opens the first episode with its panel hidden, paused at the given position. */
	void openPausedAt(int msec) throws Exception {
		openAndLetThePanelHide();
		// Pausing keeps the position fixed while keys move it; idle(10) lets the seek settle.
		page.videoView.pause();
		page.videoView.seekTo(msec);
		idle(10);
	}

	static void idle(long millis) {
		// idleFor moves only the main looper's clock and runs what falls due; threads that wait in
		// real time also need a Thread.sleep.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A remote key press, 250 ms after the last one, before the main looper runs what it posted. */
	void key(int keyCode) throws InterruptedException {
		// Both the wall clock and the looper clock advance 250 ms before the down and up events;
		// whatever the handlers post stays queued until the caller idles.
		Thread.sleep(250);
		idle(250);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void press(int keyCode) throws InterruptedException {
		key(keyCode);
		// Running everything already due on the looper makes the key's effects visible to the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	ShadowMediaPlayer media() {
		// Reaches through the VideoView's mediaPlayer wrapper to the android MediaPlayer, whose
		// shadow can fire completion, info and error callbacks and report the data source.
		Object player = ReflectionHelpers.getField(page.videoView, "mediaPlayer");
		return shadowOf((MediaPlayer) ReflectionHelpers.getField(player, "player"));
	}

	String tip() {
		// The tip text sits in a field of the marquee view inside tipView, so it can be read
		// without drawing.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(page.tipView, "marqueeText"), "text");
	}

	/** The player's timer closes it after this many real milliseconds, not half a second before. */
	void assertClosesAfter(long millis) throws InterruptedException {
		// For example, 3000 sleeps 2500 ms and checks the activity is still open; waitFor then
		// allows up to 10 s more for it to finish.
		Thread.sleep(millis - 500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		Host.waitFor(activity::isFinishing);
	}

	String text(int id) {
		// The labels are looked up in the media controller's own view.
		return ((TextView) page.mediaController.findViewById(id)).getText().toString();
	}

	@Test
	public void playsTheVideoFullScreenShowsTheTitleAndReleasesItWithTheSurface() throws Exception {
		open(STREAM + "2.mp4", PLAY + "2");
		// Before the playlist is read, the tip is fixed text with two trailing spaces and no
		// title.
		assertEquals("正在加载  ", tip());
		Host.waitFor(() -> page.listPanel != null);
		idle(200);
		assertTrue(page.videoView.isPlaying());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.videoView.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, page.videoView.getLayoutParams().height);
		// Once the playlist is read, the tip joins the show title and the episode title with two
		// spaces.
		assertEquals("Harbour Lights  The Storm", tip());

		Host.surface(page.videoView, false);
		// The mediaPlayer field becoming null is how the test sees the player released.
		assertNull(ReflectionHelpers.getField(page.videoView, "mediaPlayer"));
	}

	@Test
	public void aPauseKeepsThePlaybackAReturnPlaysAgainAndClosingEndsThePlayersThreads() throws Exception {
		openEpisode(1);
		// After 10 s of playback, a restarted player would be seen in the position check below.
		idle(10000);
		Object player = ReflectionHelpers.getField(page.videoView, "mediaPlayer");
		// A pause and resume with the surface still alive must keep the same player object and its
		// position.
		controller.pause().resume();
		idle(200);
		assertSame(player, ReflectionHelpers.getField(page.videoView, "mediaPlayer"));
		assertTrue(page.videoView.getCurrentPosition() >= 10000);

		controller.pause();
		// This time the surface goes away while stopped and a new one is created after resume, and
		// playback must start again on it.
		Host.surface(page.videoView, false);
		controller.stop().restart().start().resume();
		Host.surface(page.videoView, true);
		idle(200);
		assertTrue(page.videoView.isPlaying());

		// The control bar's polling thread and the marquee's scroll looper are taken before
		// destroy so that the test can check that both end within a second.
		Thread poll = ReflectionHelpers.getField(page.mediaController, "updateThread");
		Handler scroll = ReflectionHelpers.getField(ReflectionHelpers.getField(page.tipView, "marqueeText"), "scrollHandler");
		controller.pause().stop().destroy();
		poll.join(1000);
		scroll.getLooper().getThread().join(1000);
		assertFalse(poll.isAlive());
		assertFalse(scroll.getLooper().getThread().isAlive());
	}

	@Test
	public void aNewWideTipScrollsFromItsOwnStart() throws Exception {
		open(STREAM + "1.mp4", null);
		View marquee = ReflectionHelpers.getField(page.tipView, "marqueeText");
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
		// Four copies make the text far wider than the view, and the second draw follows a change
		// of text.
		String wide = "Harbour Lights, a long title that is far wider than the tip ".repeat(4);
		page.tipView.setText(wide);
		marquee.draw(canvas);
		page.tipView.setText(wide + "2");
		marquee.draw(canvas);
		// secondX past the view's width is the check, named in the test, that the changed text
		// scrolls from its own start.
		assertTrue(ReflectionHelpers.<Integer>getField(marquee, "secondX") > marquee.getWidth());
	}

	@Test
	public void viewIntentPlaysItsDataWithoutAPlaylist() throws Exception {
		// An ACTION_VIEW intent with a data URI and no extras.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STREAM + "3.mp4"));
		activity = Robolectric.buildActivity(TTPlayerActivity.class, intent).setup().get();
		page = (PlayerPage) activity.getPage();
		Host.surface(page.videoView, true);
		idle(200);
		assertTrue(page.videoView.isPlaying());
		assertEquals(DataSource.toDataSource(STREAM + "3.mp4"), media().getDataSource());
		// A second of real time lets any background work finish; listPanel staying null shows that
		// no playlist was built.
		Thread.sleep(1000);
		idle(10);
		assertNull(page.listPanel);

		page.showPreview();
		shadowOf(Looper.getMainLooper()).idle();
		// This no-next-item text ends with a full stop, unlike the tip shown after the last item
		// completes.
		assertEquals("接下来没有要播放的影片.", tip());
	}

	@Test
	public void playlistPanelListsTheShowWithTheCurrentItemAndHidesAfterFiveSeconds() throws Exception {
		openEpisode(2);
		idle(200);
		ListView list = ReflectionHelpers.getField(page.listPanel, "list");
		assertTrue(page.listPanel.isShowing());
		// The sample show has three episodes; with episode 2 playing, rows 0 and 1 get 0x5caceeff
		// and row 2 stays white.
		assertEquals(3, list.getCount());
		String[] rows = { "1  The Arrival", "2  The Storm", "3  The Return" };
		for (int i = 0; i < rows.length; i++) {
			TextView label = (TextView) ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0);
			assertEquals(rows[i], label.getText().toString());
			assertEquals(i == 2 ? 0xffffffff : 0x5caceeff, label.getCurrentTextColor());
		}
		// 5 s of looper time runs out the panel's hide delay.
		idle(5000);
		assertFalse(page.listPanel.isShowing());
	}

	@Test
	public void menuShowsThePanelAndEnterPlaysTheChosenItem() throws Exception {
		openEpisode(1);
		idle(5000);
		press(KeyEvent.KEYCODE_MENU);
		assertTrue(page.listPanel.isShowing());
		ListView list = ReflectionHelpers.getField(page.listPanel, "list");
		View frame = ReflectionHelpers.getField(page.listPanel, "moveView");
		// Two downs select index 2, "The Return".
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		press(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(2, list.getSelectedItemPosition());
		// Enter is pressed only once moveView is visible.
		Host.waitFor(() -> frame.getVisibility() == View.VISIBLE);

		// key is used instead of press, so the tip that enter sets at once is checked before the
		// looper runs anything it posted.
		key(KeyEvent.KEYCODE_ENTER);
		assertEquals("正在加载:  Harbour Lights  The Return", tip());
		// The switch to the new stream is not finished on the main thread, so the data source is
		// polled.
		Host.waitFor(() -> media().getDataSource().equals(DataSource.toDataSource(STREAM + "3.mp4")));
		idle(200);
		assertTrue(page.videoView.isPlaying());

		press(KeyEvent.KEYCODE_MENU);
		// With the panel open, back closes the panel, not the player.
		press(KeyEvent.KEYCODE_BACK);
		assertFalse(page.listPanel.isShowing());
	}

	@Test
	public void completionPlaysTheNextItemAndAfterTheLastClosesThePlayer() throws Exception {
		openEpisode(1);
		// 60 s of looper time equals the registered stream duration, so the shadow player
		// completes episode 1 by itself and the next item loads.
		idle(60000);
		Host.waitFor(() -> media().getDataSource().equals(DataSource.toDataSource(STREAM + "2.mp4")));
		idle(200);
		assertTrue(page.videoView.isPlaying());
		assertEquals("Harbour Lights  The Storm", tip());

		// From here, completion is fired directly instead of waiting out the duration.
		media().invokeCompletionListener();
		Host.waitFor(() -> media().getDataSource().equals(DataSource.toDataSource(STREAM + "3.mp4")));
		idle(200);
		media().invokeCompletionListener();
		// After the last item the no-next tip, without a full stop, appears, and a real-time timer
		// closes the player 3 s later.
		assertEquals("接下来没有要播放的影片", tip());
		assertClosesAfter(3000);
	}

	@Test
	public void previewShowsTheNextItemWhenLessThanHalfAMinuteRemains() throws Exception {
		openEpisode(1);
		// Seeking to 40 s of 60 leaves 20 s, which is under the half minute in the test's name.
		page.videoView.seekTo(40000);
		idle(10);
		// The preview check runs on a real-time poll, so the loop waits in wall-clock time for up
		// to 23 s from this point.
		long polled = System.currentTimeMillis() + 20000;
		while (!tip().startsWith("预计一分钟后播放:") && System.currentTimeMillis() < polled + 3000) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("预计一分钟后播放:  Harbour Lights  The Storm", tip());
		assertTrue(page.tipView.getVisibility() == View.VISIBLE);
	}

	@Test
	public void controlBarShowsThenTogglesPauseRefreshesEachSecondAndHides() throws Exception {
		openAndLetThePanelHide();
		assertFalse(page.mediaController.isShowing());
		// Center shows the control bar and leaves playback running.
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(page.mediaController.isShowing());
		assertTrue(page.videoView.isPlaying());
		assertEquals("Harbour Lights  The Arrival", text(R.id.mediacontroller_file_name));
		assertEquals("01:00", text(R.id.mediacontroller_time_total));
		String shown = text(R.id.mediacontroller_time_current);
		idle(1000);
		// One second of looper time must change the shown time, which is the position in whole
		// seconds formatted as mm:ss.
		assertFalse(shown.equals(text(R.id.mediacontroller_time_current)));
		assertEquals(String.format("00:%02d", page.videoView.getCurrentPosition() / 1000), text(R.id.mediacontroller_time_current));

		// Play/pause and enter both toggle playback; after 5 s with no key the bar hides.
		press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
		assertFalse(page.videoView.isPlaying());
		press(KeyEvent.KEYCODE_ENTER);
		assertTrue(page.videoView.isPlaying());
		idle(5000);
		assertFalse(page.mediaController.isShowing());
	}

	@Test
	public void leftAndRightSeekTwelveSecondsAPressAfterTheLastKeyUp() throws Exception {
		// From 30 s, right, right, left gives 30 + 12 + 12 − 12 = 42 s, shown at once; the seek
		// bar runs from 0 to 1000, so 42 of 60 s is 700.
		openPausedAt(30000);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("00:42", text(R.id.mediacontroller_time_current));
		SeekBar bar = page.mediaController.findViewById(R.id.mediacontroller_seekbar);
		assertEquals(700, bar.getProgress());
		// The seek itself is deferred: 700 ms after the last key the position is still 30 s, and
		// 100 ms later it is 42 s.
		idle(700);
		assertEquals(30000, page.videoView.getCurrentPosition());
		idle(100);
		assertEquals(42000, page.videoView.getCurrentPosition());
	}

	@Test
	public void volumeKeysMoveTheMusicVolumeByATenthAndTheOverlayHides() throws Exception {
		openAndLetThePanelHide();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Starting at half volume leaves room in both directions; one step is (int) (max * 0.1),
		// so a max of 15 would give steps of 1.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max / 2, 0);
		// The overlay is found by its tag, and the visibility of its first child, the background,
		// shows whether the overlay is up.
		View overlay = page.createView().findViewWithTag("tt-vbv");
		View background = ((ViewGroup) overlay).getChildAt(0);
		press(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(max / 2 + (int) (max * 0.1f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(View.VISIBLE, background.getVisibility());
		for (String image : new String[] { "vb_bg.png", "volume.png", "bright.png", "progress_bg.png", "progress_fg.png" }) {
			// Each image the overlay uses must load through BitmapCache.
			assertNotNull(image, BitmapCache.loadBitmap(image));
		}
		press(KeyEvent.KEYCODE_VOLUME_DOWN);
		// One up followed by two downs ends one step below the start.
		press(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(max / 2 - (int) (max * 0.1f), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The overlay hides 3 s after the last change: it is still visible at 2.9 s and gone at 3
		// s.
		idle(2900);
		assertEquals(View.VISIBLE, background.getVisibility());
		idle(100);
		assertEquals(View.GONE, background.getVisibility());
	}

	/** A finger's vertical drag, apart enough from the last one to be no double tap. */
	void drag(float x, float fromY, float toY) {
		idle(500);
		// All four events share one down time and come 50 ms apart, with a move halfway first, so
		// the gesture reads as a vertical drag.
		long down = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, x, toY, 0));
	}

	@Test
	public void verticalDragsSetVolumeOnTheRightAndBrightnessOnTheLeft() throws Exception {
		openAndLetThePanelHide();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// On the right tenth, dragging up by half the screen height from zero volume sets it to
		// half of max.
		drag(width * 0.9f, height * 0.8f, height * 0.3f);
		assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// On the left tenth, a quarter-height drag down gives a brightness of about 0.25.
		drag(width * 0.1f, height * 0.3f, height * 0.55f);
		assertEquals(0.25f, activity.getWindow().getAttributes().screenBrightness, 0.01f);
		// A full-height drag down stops at 0.01, not 0, and a drag in the middle column then
		// leaves the brightness as it was.
		drag(width * 0.1f, height * 0.1f, height * 0.9f);
		assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
		drag(width * 0.5f, height * 0.1f, height * 0.9f);
		assertEquals(0.01f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

		// The overlay stays up until 3 s after the last drag.
		View background = ((ViewGroup) page.createView().findViewWithTag("tt-vbv")).getChildAt(0);
		assertEquals(View.VISIBLE, background.getVisibility());
		idle(3000);
		assertEquals(View.GONE, background.getVisibility());
	}

	@Test
	public void bufferingShowsTheLoadingViewAndEndsTheSeekState() throws Exception {
		openAndLetThePanelHide();
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		// Right sets the controller's seeking flag; buffering start (701) clears it and shows
		// loadingView, and buffering end (702) hides loadingView.
		assertTrue(ReflectionHelpers.<Boolean>getField(page.mediaController, "seeking"));
		media().invokeInfoListener(701, 0);
		assertEquals(View.VISIBLE, page.loadingView.getVisibility());
		assertFalse(ReflectionHelpers.<Boolean>getField(page.mediaController, "seeking"));
		media().invokeInfoListener(702, 0);
		assertEquals(View.GONE, page.loadingView.getVisibility());
	}

	@Test
	public void playerErrorShowsTheTipAndClosesAfterFourSeconds() throws Exception {
		openEpisode(1);
		// The error tip appears at once, and a real-time timer closes the player 4 s later.
		media().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		assertEquals("播放器错误！", tip());
		assertClosesAfter(4000);
	}

	@Test
	public void backClosesThePanelThenTheControlBarThenThePlayer() throws Exception {
		openEpisode(1);
		assertTrue(page.listPanel.isShowing());
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		// Back closes the topmost layer on each press: first the panel, then the control bar, and
		// only the third press finishes the activity.
		press(KeyEvent.KEYCODE_BACK);
		assertFalse(page.listPanel.isShowing());
		press(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(page.mediaController.isShowing());
		press(KeyEvent.KEYCODE_BACK);
		assertFalse(page.mediaController.isShowing());
		assertFalse(activity.isFinishing());
		press(KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void seekStopsAtZeroAndAtTheDuration() throws Exception {
		openPausedAt(5000);
		SeekBar bar = page.mediaController.findViewById(R.id.mediacontroller_seekbar);
		// From 5 s, a 12 s left step stops at 0 instead of going negative, and the deferred seek
		// lands at 0.
		press(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("00:00", text(R.id.mediacontroller_time_current));
		assertEquals(0, bar.getProgress());
		idle(800);
		assertEquals(0, page.videoView.getCurrentPosition());

		page.videoView.seekTo(55000);
		idle(10);
		// From 55 s, a right step stops at the 60 s duration, which is 1000 on the seek bar.
		press(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("01:00", text(R.id.mediacontroller_time_current));
		assertEquals(1000, bar.getProgress());
	}

	@Test
	public void playlistRepliesGiveTheTitleAndOnlyAListGivesAPanel() throws Exception {
		// With no extras, the callback is fed hand-made replies instead of a fetch.
		activity = Robolectric.buildActivity(TTPlayerActivity.class).setup().get();
		page = (PlayerPage) activity.getPage();
		PlaylistCallback callback = new PlaylistCallback(page);
		// null, a one-item reply with islist 0, and non-JSON text give neither a list nor a panel;
		// the title still comes from the JSON reply.
		callback.onResult(null);
		callback.onResult("{\"content\":\"Summit\",\"islist\":0,\"allnum\":1}");
		callback.onResult("<html>no list</html>");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Summit", page.title);
		assertNull(page.videoList);
		assertNull(page.listPanel);

		// Item 3 is missing: the items read before it stay.
		callback.onResult("{\"content\":\"Show\",\"islist\":1,\"allnum\":3,"
				+ "\"1\":{\"curr\":0,\"url\":\"u1\",\"title\":\"One\"},\"2\":{\"curr\":1,\"url\":\"u2\",\"title\":\"Two\"}}");
		// Items are read by their keys "1" to allnum, and curr 1 makes item 2 current, so its
		// title becomes the subtitle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Show", page.title);
		assertEquals("Two", page.subtitle);
		assertEquals(2, page.videoList.getItems().size());
		assertEquals("u2", ((VideoItem) page.videoList.getItems().get(1)).getUrl());
		assertTrue(page.hasPlaylist);
		assertTrue(page.listPanel.isShowing());
	}
}
