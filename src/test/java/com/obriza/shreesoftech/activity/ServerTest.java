/*
 * Base for the Robolectric tests: before each test it starts the shared TempleServer once and sets
 * the JVM's HTTP proxy properties to it, so the app's requests to the temple hosts reach
 * localhost. Subclasses can repoint the proxy at a one-off canned server or a dead port, and
 * waitFor pumps the main looper while background requests finish.
 */
package com.obriza.shreesoftech.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obriza.stubs.TempleServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Points the app's proxy setting at the stubs/ server, as a phone's proxy setting would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

	/**
	 * Zero means not started yet; the static field keeps one server for every later test while the
	 * class stays loaded, and it is never stopped.
	 */
	private static int port;

	@Before
	public void useServer() throws IOException {
		if (port == 0) {
			// Port 0 lets the system pick a free port; the data folder path is relative to the
			// working directory.
			port = TempleServer.start(0, new File("stubs/server/data")).getAddress().getPort();
		}
		useProxy(port);
	}

	static void useProxy(int proxyPort) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
	}

	/** Points the proxy at a server that answers every request with body. */
	static void useServerAnswering(String body) throws IOException {
		// Each call starts another server on a free loopback port; none is stopped.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		useProxy(server.getAddress().getPort());
	}

	/** Runs the main looper until the condition holds, while the network threads work. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline is 10 seconds; each pass runs posted main-thread tasks, then sleeps 20 ms
		// so the network threads can progress.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
