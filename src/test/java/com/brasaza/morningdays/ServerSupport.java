package com.brasaza.morningdays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import wishesapi.WishesApiServer;

/**
 * The tests' common ground: the stand-in API server with the sample data, the app's http traffic
 * pointed at it, and a wait for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerSupport {
    Application app;
    WishesApiServer server;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test gets a fresh server with the sample data. A test that swaps servers must
        // store the new one here so that stopServer stops it.
        server = new WishesApiServer(WishesApiServer.SAMPLE).useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, with short real pauses for the background threads, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 100 ms looper time plus 50 ms real sleep, which is about 5 s of
        // real waiting.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // Checks once more, so running out of rounds fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    SplashActivity loadedSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // arrCategory being set marks the splash's data as loaded.
        waitFor(() -> splash.arrCategory != null);
        return splash;
    }

    Intent nextStarted() {
        // Each call takes one intent off the queue and gives null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }
}
