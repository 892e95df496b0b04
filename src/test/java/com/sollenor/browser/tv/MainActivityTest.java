/*
 * Tests the home screen under Robolectric. Each test starts the portal, builds MainActivity, takes
 * the WebView from the page's view and gets its WebViewClient. It then feeds links to the client
 * and back keys to the view's key listener. The checks cover loaded URLs, goBack calls, the
 * process kill and the intent that starts the player.
 */
package com.sollenor.browser.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The home screen loads this URL first; the play-link test also checks that it is still the
	 * last URL loaded afterwards.
	 */
	private static final String HOME = "http://www.videoportal.example/tv/index.php";

	private MainActivity activity;
	private WebView web;
	private WebViewClient client;

	@Before
	public void launch() throws Exception {
		Host.startPortal();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The root of createView must be a ViewGroup whose first child is the WebView; any change
		// to that layout breaks every test at this cast.
		web = (WebView) ((ViewGroup) activity.getPage().createView()).getChildAt(0);
		client = shadowOf(web).getWebViewClient();
	}

	@Test
	public void homeScreenLoadsThePortalIndex() {
		assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void browseLinksLoadInTheWebViewAndBackWalksItsHistoryThenEndsTheProcess() {
		String browse = "http://www.videoportal.example/tv/index.php?page=2";
		// false means the client lets the WebView load browse links itself.
		assertFalse(client.shouldOverrideUrlLoading(web, browse));
		// The WebView engine records each page it loads.
		shadowOf(web).pushEntryToHistory(HOME);
		shadowOf(web).pushEntryToHistory(browse);

		// The WebView engine hands each key to the view's key listener.
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With two history entries, the first back must call goBack once and keep the process
		// alive; the second back, with the history walked back, must kill the process.
		assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		assertTrue(keys.onKey(web, KeyEvent.KEYCODE_BACK, back));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void playLinkStartsThePlayerWithTheFetchedVideoUrl() throws Exception {
		String play = "http://www.videoportal.example/tv/play.php?show=1&ep=2";
		// true means the client takes over play links, so the last loaded URL stays HOME.
		assertTrue(client.shouldOverrideUrlLoading(web, play));
		// The fetch runs on a background thread, so the test polls until the started intent
		// appears.
		Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TTPlayerActivity.class.getName(), intent.getComponent().getClassName());
		// videopath carries the stream URL from the fetched playlist, and parserUrl carries the
		// play page URL unchanged.
		assertEquals("http://media.videoportal.example/harbour/2.mp4", intent.getStringExtra("videopath"));
		assertEquals(play, intent.getStringExtra("parserUrl"));
		assertEquals(HOME, shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void failedFetchStartsNothing() throws Exception {
		// Show 9 is not in the sample data, so the portal answers 404 and the fetch fails.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://www.videoportal.example/tv/play.php?show=9&ep=1"));
		// There is no condition to wait for, so a fixed 1.5 s sleep lets the fetch thread finish
		// before the looper runs what it posted.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
