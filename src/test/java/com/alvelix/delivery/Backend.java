/*
 * Starts the stub server, points the JVM at it and lets tests wait for asynchronous replies. start
 * publishes the server's address as a system property and installs a process-wide ProxySelector.
 * idleUntil then drains the main looper in a loop until the test's condition holds.
 */
package com.alvelix.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: the backend stand-in on a free loopback port, the app pointed at it (the
 * server_url setting, read when the Application starts), and a guard that sends any other host
 * to a closed local port so that no library reaches the network.
 */
public final class Backend {

    private Backend() {
    }

    /** A fresh store from the seed; call from @BeforeClass, before the Application starts. */
    public static StubServer start() {
        StubServer server = StubServer.start(0);
        System.setProperty("server_url", "http://127.0.0.1:" + server.port() + "/");
        // The selector is JVM-wide and replaced on each start, so the latest call applies to every
        // test that runs after it in the process.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host == null || host.equals("127.0.0.1") || host.equals("localhost")) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            // Nothing is recorded here; a failed connection is left to the caller.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        return server;
    }

    /** Runs the main looper (where replies are delivered) until the condition holds, 10 s at most. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, because the HTTP call on another
        // thread needs real time to finish.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // The looper is drained before each check, so replies already posted are delivered
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short sleep gives background threads time to post their next message.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
        return false;
    }
}
