package com.calrodex.mark.calrodex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import core.data.app.common.util.DeviceIds;

import lendmarket.LendMarketServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Starts the lend-market stand-in once, points the app's api.host at it, and idles the main looper
 * until a condition holds.
 */
public class StandIn {

    /**
     * One server per JVM, shared by every test class. Its event and picture lists therefore also
     * hold what earlier tests' applications sent.
     */
    public static LendMarketServer server;

    /** Call from @BeforeClass, before the application exists, so that its start event arrives too. */
    public static LendMarketServer start() throws IOException {
        // Later calls only point api.host back at the running server. offline and tests that
        // change api.host rely on this to restore it.
        if (server == null) {
            server = new LendMarketServer(0);
        }
        System.setProperty("api.host", server.host());
        return server;
    }

    /** Runs the action with api.host pointing at a port where nothing listens, then back at the stand-in. */
    public static <T> T offline(Callable<T> action) throws Exception {
        // Binding port 0 and closing the socket gives a port number where nothing listens, so
        // requests fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("api.host", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            return action.call();
        } finally {
            // Restores api.host even when the action throws.
            start();
        }
    }

    /** Lets requests and main-thread work run, ten seconds at most, until the condition holds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms looper time give the ten seconds. The 20 ms real sleep lets
        // background request threads make progress between idles.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** The latest event of that name that this test's application sent, or null. */
    public static Map<String, String> event(String name) {
        synchronized (server) {
            // Searches newest first. The esid match skips events sent by applications of earlier
            // tests in the same JVM.
            for (int i = server.events.size() - 1; i >= 0; i--) {
                Map<String, String> event = server.events.get(i);
                if (name.equals(event.get("eventName")) && DeviceIds.getEsid().equals(event.get("esid"))) {
                    return event;
                }
            }
        }
        return null;
    }
}
