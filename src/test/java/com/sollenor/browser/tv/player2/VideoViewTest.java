package com.sollenor.browser.tv.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sollenor.browser.tv.Host;
import com.sollenor.browser.tv.TTPlayerActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
public class VideoViewTest {
	private static final String STREAM = "http://media.videoportal.example/harbour/1.mp4";

	private VideoView video;

	@Before
	public void placeVideoView() {
		TTPlayerActivity activity = Robolectric.buildActivity(TTPlayerActivity.class).setup().get();
		video = new VideoView(activity);
		new RelativeLayout(activity).addView(video, new RelativeLayout.LayoutParams(100, 50));
	}

	private void assertSize(int width, int height) {
		ViewGroup.LayoutParams params = video.getLayoutParams();
		assertEquals(width, params.width);
		assertEquals(height, params.height);
	}

	@Test
	public void scalingModesSizeTheViewFromTheVideoAndTheScreen() {
		video.setScalingMode(3);
		assertSize(100, 50);
		assertEquals(4, video.scalingMode);

		video.videoWidth = 720;
		video.videoHeight = 576;
		video.sarNum = 16;
		video.sarDen = 15;
		video.setScalingMode(0);
		assertSize(768, 576);
		video.setScalingMode(4);
		assertSize(1920, 1080);
		video.setScalingMode(3);
		assertSize(1920, 1440);
		video.setScalingMode(2);
		assertSize(1920, 1080);

		video.videoWidth = 2560;
		video.videoHeight = 1440;
		video.setScalingMode(0);
		assertSize(1920, 1080);
		assertEquals(0, video.scalingMode);
	}

	@Test
	public void startAndSeekRequestedBeforePreparationApplyOncePrepared() throws Exception {
		Host.streams(60000, 100);
		video.setVideoPath(STREAM);
		video.seekTo(12000);
		video.start();
		assertFalse(video.isPlaying());
		assertEquals(0, video.getCurrentPosition());

		Host.surface(video, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(video.isPlaying());
		assertEquals(12000, video.getCurrentPosition());
		assertEquals(60000, video.getDuration());
	}
}
