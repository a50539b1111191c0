package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.telemetry2.AppDataProvider;
import app.telemetry2.UserInfoHolder;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.AppInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryTest {
    // Tapsell SDK app-list report: old {a v1, b v1}, new {a v2, c v1} give a updated (3), c new (1), b removed (2).
    @Test
    public void appListDiffAndSendingType() {
        AppDataProvider provider = new AppDataProvider(RuntimeEnvironment.getApplication());
        // This is a mutable copy because diffAppLists removes entries from the old list.
        List<AppInfo> old = new ArrayList<>(Arrays.asList(new AppInfo("a", 1, 0, 0, 0), new AppInfo("b", 1, 0, 0, 0)));
        // A non-empty stored list gives sending type 2. Null or empty gives 1, as checked below.
        assertEquals(2, provider.resolveSendingType(old));
        List<AppInfo> diff = provider.diffAppLists(old, Arrays.asList(new AppInfo("a", 2, 0, 0, 0), new AppInfo("c", 1, 0, 0, 0)));
        StringBuilder statuses = new StringBuilder();
        for (AppInfo app : diff) statuses.append(app.getPackageName()).append(app.getStatus());
        // Apps from the new list come first, in its order, with their status (a updated 3, c new
        // 1). Removed apps follow (b 2).
        assertEquals("a3c1b2", statuses.toString());
        // Only b, the removed app, is left in the old list.
        assertEquals(1, old.size());
        assertEquals(1, provider.resolveSendingType(null));
        assertEquals(1, provider.resolveSendingType(new ArrayList<>()));
        ApplicationInfo info = new ApplicationInfo();
        // Default flags are 0, which counts as a non-system app.
        assertTrue(provider.isNonSystemApp(info));
        // An updated system app still counts as a system app.
        info.flags = ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        assertFalse(provider.isNonSystemApp(info));
    }

    // A Tapsell SDK request collects the user data (no personal data without consent) and answers no ad.
    @Test
    public void tapsellRequestCollectsUserDataAndAnswersNoAd() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<String> answers = new ArrayList<>();
        TapsellAdRequestListener listener = new TapsellAdRequestListener() {
            @Override
            public void onNoAdAvailable() {
                // Records npa as it stood when the no-ad answer arrived.
                answers.add("npa " + UserInfoHolder.getInstance().getUserExtraInfo().getNpa());
            }
        };
        try {
            // Without consent npa is true; with consent it is false.
            Tapsell.setGDPRConsent(false, app);
            Tapsell.requestAd(app, "video-zone", new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_CACHED), listener);
            // Idling delivers this answer before consent changes.
            shadowOf(Looper.getMainLooper()).idle();
            Tapsell.setGDPRConsent(true, app);
            Tapsell.requestAd(app, "video-zone", new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_CACHED), listener);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
        assertEquals(Arrays.asList("npa true", "npa false"), answers);
    }
}
