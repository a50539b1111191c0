package com.app.weatherclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import server.WeatherServer;

/**
 * Starts the stand-in server before the application is created (as on a phone) and points the seeded endpoint keys
 * at it; each test has a fresh server, started when the one before it ends.
 */
public abstract class AppTestBase {
    static WeatherServer server;
    Context ctx;
    AppPreferences pref = new AppPreferences();

    @BeforeClass
    public static void startServer() throws Exception {
        server = WeatherServer.start(0);
        network.WebServices.baseUrl = server.baseUrl() + "ads/";
    }

    @Before
    public void pointAtServer() {
        ctx = RuntimeEnvironment.getApplication();
        // Play services read the manifest's gms.version once per class loader; read it now from a live
        // context, before a background task left over from an earlier test reads it from a torn-down one.
        com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx);
        String old = ctx.getString(R.string.server_base_url);
        for (java.util.Map.Entry<String, ?> e : ctx.getSharedPreferences("ah_firebase", 0).getAll().entrySet()) {
            if (String.valueOf(e.getValue()).startsWith(old)) {
                pref.savePreferenceString(ctx, e.getKey(), ((String) e.getValue()).replace(old, server.baseUrl()));
            }
        }
    }

    @After
    public void nextServer() throws Exception {
        server.stop();
        startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    NotificationManager manager() {
        return (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Moves the main looper's clock on by ms (delayed posts run) while background tasks run. */
    static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            step(100);
        }
    }

    /** Waits for done while the main looper's clock moves on with real time, as a pending frame needs it to. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            step(50);
        }
    }

    /**
     * Moves the main looper's clock on by ms one task at a time, and lets the background tasks finish after each
     * task: one idle would draw a turning spinner's frames back to back before a task that a message started is done.
     */
    static void step(long ms) throws InterruptedException {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = android.os.SystemClock.uptimeMillis() + ms;
        settle(10000);
        for (java.time.Duration next = main.getNextScheduledTaskTime(); !next.isZero() && next.toMillis() <= end;
                next = main.getNextScheduledTaskTime()) {
            main.runOneTask();
            settle(10000);
        }
        main.idleFor(java.time.Duration.ofMillis(Math.max(0, end - android.os.SystemClock.uptimeMillis())));
    }

    /**
     * Waits up to capMs of real time for the background tasks to finish, so that their results are queued before
     * the main looper idles. While a loading spinner turns, one idle draws its frames back to back and moves the
     * clock on by many seconds, and a screen's timeout would fire before a result that came later.
     */
    static void settle(long capMs) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (long t = 0; t < capMs && pool.getActiveCount() > 0; t += 10) Thread.sleep(10);
    }
}
