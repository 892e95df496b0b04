package com.sollenor.browser.tv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.sollenor.browser.tv.Host;
import com.sollenor.browser.tv.TTPlayerActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	static final String PLAY = "http://www.videoportal.example/tv/play.php?show=1&ep=";
	static final String STREAM = "http://media.videoportal.example/harbour/";

	TTPlayerActivity activity;
	PlayerPage page;

	@Before
	public void startPortal() throws Exception {
		Host.startPortal();
		for (String line : Files.readAllLines(Paths.get(Host.DATA))) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(line.split("\\|")[2]),
					new ShadowMediaPlayer.MediaInfo(60000, 100));
		}
	}

	/** Opens the player as MainActivity's play link does, and lets the host create the surface. */
	void open(int episode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTPlayerActivity.class)
				.putExtra("videopath", STREAM + episode + ".mp4").putExtra("parserUrl", PLAY + episode);
		activity = Robolectric.buildActivity(TTPlayerActivity.class, intent).setup().get();
		page = (PlayerPage) activity.getPage();
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(page.webPanel)).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	static String tip(PlayerPage page) throws ReflectiveOperationException {
		return (String) Host.field(Host.field(page.tipView, "marqueeText"), "text");
	}

	@Test
	public void playsTheVideoFullScreenAndShowsTheTitle() throws Exception {
		open(2);
		assertEquals("正在加载  ", tip(page));
		Host.waitFor(() -> page.fullscreenPlayer != null);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		assertTrue(page.webPanel.isPlaying());
		assertEquals("Harbour Lights  The Storm", tip(page));
	}
}
