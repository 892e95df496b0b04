/*
 * Walks the app's main path once and prints each step. It starts the portal with 25-minute streams
 * and a 500 ms preparation delay, then loads the home screen. jsoup finds the first play link in
 * the index page, and the link is handed to the WebView's client. The resulting intent opens
 * TTPlayerActivity, whose surface is created. The test then waits for the playlist panel and
 * prints the tip, the rows and the position before destroying the surface.
 */
package com.sollenor.browser.tv.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sollenor.browser.tv.Host;
import com.sollenor.browser.tv.MainActivity;
import com.sollenor.browser.tv.TTPlayerActivity;

import java.time.Duration;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start command: the app in its host, Robolectric, with the portal replacement on the
 * sample data. This class does the host's part (the WebView's click, the surface, the streams' media
 * info) and prints what the screens show. It is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Host.startPortal();
		Host.streams(1500000, 500);

		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebPageView web = (WebPageView) home.getPage();
		// The shadow WebView renders nothing, so jsoup fetches this URL itself through the JVM's
		// proxy settings.
		String index = shadowOf(web.webView).getLastLoadedUrl();
		System.out.println("Home screen loaded: " + index);

		// The WebView renders the page; a click on its first play link goes to the page's client.
		String link = Jsoup.connect(index).get().select("a[href*=play]").first().absUrl("href");
		System.out.println("Clicked: " + link);
		shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, link);
		Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		System.out.println("Player opened with videopath " + intent.getStringExtra("videopath"));

		// The intent is passed on unchanged, as the system would deliver it.
		TTPlayerActivity player = Robolectric.buildActivity(TTPlayerActivity.class, intent).setup().get();
		PlayerPage page = (PlayerPage) player.getPage();
		Host.surface(page.videoView, true);
		System.out.println("Tip: " + tip(page));
		Host.waitFor(() -> page.listPanel != null);
		// Two seconds of looper time are well past the 500 ms preparation delay, so playback has
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		System.out.println("Tip: " + tip(page));
		System.out.println("List panel" + (page.listPanel.isShowing() ? " (showing):" : ":"));
		ListView list = ReflectionHelpers.getField(page.listPanel, "list");
		for (int i = 0; i < list.getCount(); i++) {
			TextView row = (TextView) ((android.view.ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0);
			// Rows whose text is not white are printed as highlighted.
			System.out.println("  " + row.getText() + (row.getCurrentTextColor() == 0xffffffff ? "" : "   [highlighted]"));
		}
		System.out.println("Playing: " + page.videoView.isPlaying() + ", at " + page.videoView.getCurrentPosition() / 1000
				+ " s of " + page.videoView.getDuration() / 1000 + " s");
		// Destroying the surface releases the player before the run ends.
		Host.surface(page.videoView, false);
	}

	private static String tip(PlayerPage page) {
		return ReflectionHelpers.getField(ReflectionHelpers.getField(page.tipView, "marqueeText"), "text");
	}
}
