/*
 * Runnable that does one HTTP GET and passes the whole body to a ResultCallback. In playlist mode
 * the source is URL-encoded as a query parameter of a fixed playlist service; otherwise it is
 * fetched as given. A malformed address or any I/O error gives the callback null.
 */
package com.sollenor.browser.tv.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

final class PlaylistFetcher implements Runnable {

	private final ResultCallback callback;
	private final String url;
	private final boolean playlistMode;

	PlaylistFetcher(UrlResolver resolver, boolean mode, String source,
			ResultCallback listener) {
		playlistMode = mode;
		url = source;
		callback = listener;
	}

	public final void run() {
		BufferedReader reader = null;
		try {
			URL u;
			if (playlistMode) {
				// String.valueOf turns a null source into the text "null" instead of throwing.
				u = new URL("http://www.videoportal.example/tv/playlist.php?pcurl="
						+ URLEncoder.encode(String.valueOf(url), "UTF-8"));
			} else {
				u = new URL(url);
			}

			System.out.println(u.getPath());
			HttpURLConnection conn = (HttpURLConnection) u.openConnection();
			// Bounds only the connect step, at 4000 ms; no read timeout is set here.
			conn.setConnectTimeout(4000);
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.connect();
			reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));

			String line;
			StringBuffer buffer = new StringBuffer();
			// readLine drops line breaks, so a multi-line body arrives joined into one line.
			while ((line = reader.readLine()) != null) {
				buffer.append(line);
			}
			// The callback runs on the thread that runs this task.
			if (callback != null) {
				callback.onResult(buffer.toString());
			}

		} catch (MalformedURLException e) {
			if (callback != null) {
				callback.onResult(null);
			}

		} catch (IOException e) {
			if (callback != null) {
				callback.onResult(null);
			}
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					// ignored
				}
			}
		}
	}
}
