/*
 * Shared by every test class, which calls startPortal in its setup before anything goes over HTTP.
 * startPortal launches the portal server as a child JVM and routes this JVM's http traffic to it.
 * waitFor polls a condition while draining the main looper. streams registers each sample stream
 * with ShadowMediaPlayer so it can be prepared. surface calls the fake holder's callbacks
 * directly.
 */
package com.sollenor.browser.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part in the tests: the portal replacement from stubs/portal on the sample data, run
 * once for the whole test run with the JVM's proxy settings pointed at it, and the main looper
 * idled while background threads work; the media info of the sample's streams, and the surface.
 */
public final class Host {
	/**
	 * The path is relative to the working directory and is read both by the portal process and by
	 * streams; each line is split on '|', with the stream URL in the third field.
	 */
	public static final String DATA = "stubs/portal/sample.txt";

	private Host() {
	}

	public static synchronized void startPortal() throws IOException {
		// The method is synchronized and keys on http.proxyPort, so only the first call starts a
		// server; every later call, from any test class, reuses it.
		if (System.getProperty("http.proxyPort") != null) {
			return;
		}
		// Runs the JDK's own java binary in source-file mode with port argument 0; the port
		// actually used is read back from the server's first output line.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		final Process server = new ProcessBuilder(java, "stubs/portal/PortalServer.java", "0", DATA)
				.redirectErrorStream(true).start();
		// The shutdown hook is the only thing that stops the server, when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// This blocks until the first line arrives; stderr is merged in, so a startup failure
		// shows up here and fails the prefix check below.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		if (line == null || !line.startsWith("portal on port ")) {
			throw new IOException("portal did not start: " + line);
		}
		// These standard proxy properties send every plain http request from this JVM, including
		// those to the videoportal.example hosts, to the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", line.substring("portal on port ".length()));
	}

	/** Idles the main looper until the condition holds, for 10 s at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 400 rounds of 25 ms give the 10 s bound; the looper is idled in each round so that work
		// posted by background threads runs.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The test fails here if the condition still does not hold after the last round.
		assertTrue(condition.getAsBoolean());
	}

	/** Gives each stream of the sample data its duration and preparation delay. */
	public static void streams(int duration, int preparationDelay) throws IOException {
		for (String line : Files.readAllLines(Paths.get(DATA))) {
			// A line with fewer than three '|' fields throws ArrayIndexOutOfBoundsException here.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(line.split("\\|")[2]),
					new ShadowMediaPlayer.MediaInfo(duration, preparationDelay));
		}
	}

	/** Creates or destroys a SurfaceView's surface, as the window does. */
	public static void surface(SurfaceView view, boolean created) {
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(view)).getFakeSurfaceHolder();
		// Every registered callback is called in registration order, so the player's own surface
		// callback sees the change.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			if (created) {
				callback.surfaceCreated(holder);
			} else {
				callback.surfaceDestroyed(holder);
			}
		}
	}
}
