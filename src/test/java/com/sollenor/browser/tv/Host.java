package com.sollenor.browser.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * The host's part in the tests: the portal replacement from stubs/portal on the sample data, run
 * once for the whole test run with the JVM's proxy settings pointed at it, and the main looper
 * idled while background threads work.
 */
public final class Host {
	public static final String DATA = "stubs/portal/sample.txt";

	private Host() {
	}

	public static synchronized void startPortal() throws IOException {
		if (System.getProperty("http.proxyPort") != null) {
			return;
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		final Process server = new ProcessBuilder(java, "stubs/portal/PortalServer.java", "0", DATA)
				.redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		if (line == null || !line.startsWith("portal on port ")) {
			throw new IOException("portal did not start: " + line);
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", line.substring("portal on port ".length()));
	}

	/** Idles the main looper until the condition holds, for 5 s at most. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	public static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
