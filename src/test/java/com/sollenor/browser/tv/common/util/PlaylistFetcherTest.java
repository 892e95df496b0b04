/*
 * Runs PlaylistFetcher on the test thread against the portal, without Robolectric, and checks that
 * failures reach the callback as null. It also probes the portal's 404 answers directly.
 */
package com.sollenor.browser.tv.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sollenor.browser.tv.Host;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PlaylistFetcherTest {
	private static final String PORTAL = "http://www.videoportal.example/tv/";

	private final List<String> results = new ArrayList<String>();

	@Before
	public void startPortal() throws Exception {
		Host.startPortal();
	}

	private String fetch(boolean playlistMode, String source) {
		// run() is called directly rather than through UrlResolver.resolve, so the callback has
		// fired by the time it returns; each fetch must give exactly one result.
		new PlaylistFetcher(UrlResolver.getInstance(), playlistMode, source, results::add).run();
		assertEquals(1, results.size());
		return results.remove(0);
	}

	@Test
	public void badUrlsAndMissingPagesReportNull() {
		// The cases are a malformed URL, an episode missing from the sample, an unknown show in
		// playlist mode, and a null source.
		assertNull(fetch(false, "not a url"));
		assertNull(fetch(false, PORTAL + "play.php?show=1&ep=9"));
		assertNull(fetch(true, PORTAL + "play.php?show=9&ep=1"));
		assertNull(fetch(true, null));
	}

	@Test
	public void portalAnswersUnknownShowsEpisodesAndPagesWith404() throws Exception {
		// The pcurl value percent-encodes ?, = and &, so they stay inside the parameter; ep=0
		// names an episode that does not exist.
		for (String page : new String[] { "play.php?show=3&ep=1", "play.php?show=2&ep=2", "play.php?show=x",
				"playlist.php?pcurl=" + PORTAL + "play.php%3Fshow%3D1%26ep%3D0", "playlist.php", "other.php" }) {
			HttpURLConnection connection = (HttpURLConnection) new URL(PORTAL + page).openConnection();
			assertEquals(page, 404, connection.getResponseCode());
		}
	}
}
