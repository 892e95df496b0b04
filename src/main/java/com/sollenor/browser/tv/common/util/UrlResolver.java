/*
 * Keeps one shared resolver whose resolve call hands the source, the mode and the callback to a
 * PlaylistFetcher, which runs on a new thread.
 */
package com.sollenor.browser.tv.common.util;

/**
 * Resolves a link off the UI thread: in playlist mode to the playlist JSON of a play page, in plain
 * mode to the body of the link itself. The callback receives the body, or null on failure.
 */
public final class UrlResolver {
	private static final UrlResolver instance = new UrlResolver();

	public static UrlResolver getInstance() {
		return instance;
	}

	public final void resolve(String source, ResultCallback callback, boolean playlistMode) {
		// Each call starts its own thread; nothing pools, limits or joins these threads.
		new Thread(new PlaylistFetcher(this, playlistMode, source, callback)).start();
	}
}
