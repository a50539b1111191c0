package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.crashreport.SentryEventFactory;
import app.crashreport.ServerSync;
import app.crashreport.SentryManager;
import crashreport.SentryEventBuilder;

// The Tapsell Plus (app/crashreport) and Tapsell SDK (crashreport) Sentry reporters.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportersTest {
    @Test
    public void eventDescribesTheCauseOfANestedException() {
        Application app = RuntimeEnvironment.getApplication();
        // A sticky battery broadcast gives the builders a battery state to read: level 45 of scale
        // 50, which is 90%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        Throwable error = new RuntimeException("outer", new IllegalStateException("inner"));
        // Both reporters' builders must produce the same event shape for the same error.
        Object[] events = {new SentryEventFactory().buildExceptionEvent(app, error, ServerSync.ERROR),
                new SentryEventBuilder().buildExceptionEvent(app, error, crashreport.ServerSync.ERROR)};
        for (Object event : events) {
            JsonObject json = new Gson().toJsonTree(event).getAsJsonObject();
            // Only one exception value is reported, and it is the innermost cause rather than the
            // outer wrapper.
            assertEquals(1, json.getAsJsonObject("exception").getAsJsonArray("values").size());
            JsonObject value = json.getAsJsonObject("exception").getAsJsonArray("values").get(0).getAsJsonObject();
            assertEquals("java.lang.IllegalStateException", value.get("type").getAsString());
            assertEquals("inner", value.get("value").getAsString());
            // The first frame is the cause's own top stack frame.
            assertEquals(error.getCause().getStackTrace()[0].getMethodName(), value.getAsJsonObject("stacktrace")
                    .getAsJsonArray("frames").get(0).getAsJsonObject().get("function").getAsString());
            // The event message comes from the cause ("inner"), not the wrapper ("outer").
            assertEquals("inner", json.getAsJsonObject("message").get("message").getAsString());
            assertEquals("java", json.get("platform").getAsString());
            assertEquals("error", json.get("level").getAsString());
            assertEquals("1.7.14", json.getAsJsonObject("sdk").get("version").getAsString());
        }
    }

    @Test
    public void authHeaderTakesTheKeyOfTheDsn() {
        // The key is the user part of the DSN, before '@'.
        assertEquals("Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=abc123",
                SentryManager.getInstance().buildAuthHeader("https://abc123@sentry.reports.example/api/64/store/"));
        // A placeholder key or a null DSN yields no header at all.
        assertNull(SentryManager.getInstance().buildAuthHeader("https://YOUR_SENTRY_KEY@sentry.reports.example/api/64/store/"));
        assertNull(SentryManager.getInstance().buildAuthHeader(null));
    }

    // An app crash (not from the SDK) restores the previous handler and is passed on to it.
    @Test
    public void handlersAreInstalledAndRestored() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler previous = (thread, e) -> passedOn.add(e);
        try {
            for (Runnable install : new Runnable[]{() -> SentryManager.getInstance().initialize(app),
                    () -> crashreport.SentryManager.getInstance().init(app)}) {
                // Each reporter sees previous as the current default handler, so that is the
                // handler it chains to.
                Thread.setDefaultUncaughtExceptionHandler(previous);
                install.run();
                Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
                assertNotSame(previous, installed);
                RuntimeException crash = new RuntimeException("app crash");
                // The crash does not come from the SDK, so the reporter must restore the old
                // handler and pass the crash on.
                installed.uncaughtException(Thread.currentThread(), crash);
                assertSame(previous, Thread.getDefaultUncaughtExceptionHandler());
                assertSame(crash, passedOn.get(passedOn.size() - 1));
            }
            // One crash passed on per reporter.
            assertEquals(2, passedOn.size());
        } finally {
            // Other tests keep the runner's own handler.
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
