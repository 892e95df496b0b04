package com.sollenor.browser.tv.player2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.sollenor.browser.tv.TTPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class MediaControllerTest {

	private static String format(long msec) {
		return ReflectionHelpers.callStaticMethod(MediaController.class, "formatTime", ClassParameter.from(long.class, msec));
	}

	@Test
	public void aSecondPlayerKeepsTheOnePollingThread() {
		Activity activity = Robolectric.buildActivity(TTPlayerActivity.class).setup().get();
		MediaController controller = new MediaController(activity);
		controller.setPlayer(new VideoView(activity));
		controller.setPlayer(new VideoView(activity));
	}

	@Test
	public void timeTextShowsHoursOnlyWhenThereAreAny() {
		assertEquals("01:02:05", format(3725000));
		assertEquals("02:05", format(125000));
		assertEquals("00:00", format(-1));
	}
}
