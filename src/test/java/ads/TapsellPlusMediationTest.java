package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import ad.waterfall.WaterfallManager;
import ad.waterfall.WaterfallRequest;
import config.AdConfig;
import gdpr.GdprManager;
import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import ir.tapsell.plus.model.ZoneModelTracker;
import network.WebServices;

// A request from an activity travels TapsellPlus -> ad service -> WaterfallManager -> AdNetworkManager -> each
// network adapter -> its SDK stand-in (no fill) -> the next zone, and ends in the app's error callback.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TapsellPlusMediationTest {
    // a Unity zone loads through Unity's SCAR adapters (app.ads3), whose listeners pass GMA's load error on as text
    static final String SCAR_NO_FILL = "{ \"Code\": 3, \"Message\": \"No fill.\" }";
    static HttpServer server;
    static Thread.UncaughtExceptionHandler originalHandler;

    @BeforeClass
    public static void startAdService() throws Exception {
        originalHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Port 0 lets the system pick a free port. The chosen port is read back below for the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AdService.register(server);
        server.start();
        WebServices.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
    }

    @AfterClass
    public static void stopAdService() {
        server.stop(0);
        // The default handler is restored, so later test classes start from the handler they had
        // before this class ran.
        Thread.setDefaultUncaughtExceptionHandler(originalHandler);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds of 5 ms sleep, roughly 10 s plus idle time. Idling runs main-looper
        // tasks posted by background threads.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Fails the test if the condition never became true within that bound.
        assertTrue(done.getAsBoolean());
    }

    Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TapsellPlus.initialize(activity, "app-key");
        return activity;
    }

    // the app's error callback is reached, after every zone of the ad type's waterfall failed its request; answers
    // the request error of the waterfall's Unity zone
    String assertNoFill(String adType, String placement, Consumer<AdRequestCallback> request) throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        request.accept(new AdRequestCallback() {
            @Override
            public void error(String message) {
                error.set(message);
            }
        });
        await(() -> error.get() != null);
        assertEquals("No ad available for zone " + placement, error.get());
        // The zone count is read from the ad service's data file, so the check follows whatever
        // the file lists.
        int zones = JsonParser.parseString(Files.readString(AdService.DATA)).getAsJsonObject()
                .getAsJsonObject("waterfalls").getAsJsonArray(adType).size();
        for (WaterfallRequest waterfall : WaterfallManager.getInstance().waterfalls.values()) {
            // The manager is a singleton holding waterfalls for other placements too, so only this
            // placement's waterfall is checked.
            if (!waterfall.getPlacementId().equals(placement)) continue;
            assertEquals(zones, waterfall.getTrackers().size());
            String unity = null;
            for (ZoneModelTracker tracker : waterfall.getTrackers().values()) {
                // Every zone must have both tried and failed its request. The network name labels
                // a failing zone.
                assertTrue(tracker.getAdNetwork().name(), tracker.hasTriedToRequest() && tracker.hasErrorInRequest());
                if (tracker.getAdNetwork() == AdNetworkEnum.UNITY_ADS) unity = tracker.getRequestErrorMessage();
            }
            // Null when the waterfall has no Unity zone.
            return unity;
        }
        throw new AssertionError("no waterfall for " + placement);
    }

    @Test
    public void interstitialRequestTriesEveryZoneAndShowAnswersError() throws Exception {
        Activity activity = start();
        // This waterfall holds a Unity zone, whose request error must be the SCAR no-fill text.
        assertEquals(SCAR_NO_FILL, assertNoFill("INTERSTITIAL", "main-interstitial",
                cb -> TapsellPlus.requestInterstitialAd(activity, "main-interstitial", cb)));
        AtomicReference<TapsellPlusErrorModel> error = new AtomicReference<>();
        // After the request found no fill, showing the ad must still answer through onError.
        TapsellPlus.showInterstitialAd(activity, null, new AdShowListener() {
            @Override
            public void onError(TapsellPlusErrorModel e) {
                error.set(e);
            }
        });
        await(() -> error.get() != null);
    }

    @Test
    public void bannerRequestTriesEveryZone() throws Exception {
        Activity activity = start();
        assertNoFill("STANDARD_BANNER", "main-banner",
                cb -> TapsellPlus.requestStandardBannerAd(activity, "main-banner", TapsellPlusBannerType.BANNER_320x50, cb));
    }

    @Test
    public void nativeRequestTriesEveryZone() throws Exception {
        Activity activity = start();
        assertNoFill("NATIVE", "main-native", cb -> TapsellPlus.requestNativeAd(activity, "main-native", cb));
    }

    @Test
    public void rewardedRequestTriesEveryZone() throws Exception {
        Activity activity = start();
        assertEquals(SCAR_NO_FILL, assertNoFill("REWARDED_VIDEO", "main-video",
                cb -> TapsellPlus.requestRewardedVideoAd(activity, "main-video", cb)));
    }

    @Test
    public void consentFromTheGdprDialogReachesEveryManager() throws Exception {
        Activity activity = start();
        // Waits for the ad service's settings to load before opening the consent dialog.
        await(() -> AdConfig.getInstance().settings.facebookId != null);
        TapsellPlus.showGDPRDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (GdprManager<?> manager : GdprManager.MANAGERS.values()) {
            // Each manager must hold consent "1", named by class on failure.
            assertEquals(manager.getClass().getSimpleName(), "1", manager.getConsent());
        }
    }
}
