package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.notify.IabHelper;
import app.notify.IabResult;
import app.notify.Purchase;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class, shadows = {HostShadows.PlayServices.class, HostShadows.Messaging.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.firebase.messaging"})
public class MarketTest extends AppTestBase {

    MarketActivity open() throws Exception {
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class, new Intent()).setup().get();
        await(() -> activity.click);
        assertTrue(activity.click);
        assertEquals(4, activity.adapter.getCount());
        return activity;
    }

    void tap(MarketActivity activity, int position) {
        activity.market_list.performItemClick(activity.adapter.getView(position, null, activity.market_list), position, position);
    }

    @Test
    public void buyingAsksToRegisterAndBillingLeavesItUnpaid() throws Exception {
        MarketActivity activity = open();
        tap(activity, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RegisterActivity.class.getName(), next().getComponent().getClassName());
        pref.setEmail(ctx, "a@b.com");
        tap(activity, 0);
        tap(activity, 2);
        assertTrue(pref.isAdEnabled(ctx));
        assertEquals(0, pref.getMarketState(ctx));
        assertFalse(new DatabaseHelper().hasCompletedPurchase(ctx));
        assertTrue(server.posted("purchase").isEmpty());
    }

    @Test
    public void ownedPurchasesUnlockTheirGatesAndAnExpiredOneIsConsumed() throws Exception {
        long old = System.currentTimeMillis() - 40 * 86400000L;
        Purchase ad = new Purchase("sysad", old, "o1", "t1", ""), sms = new Purchase("syssmsoff", old, "o2", "t2", "");
        IabHelper.addOwnedPurchaseForTest(ad);
        IabHelper.addOwnedPurchaseForTest(sms);
        pref.setEmail(ctx, "a@b.com");
        try {
            MarketActivity activity = open();
            assertFalse(pref.isAdEnabled(ctx));
            assertEquals(1, pref.getMarketState(ctx));
            activity.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "paid"), sms);
            await(() -> pref.getMarketState(ctx) == 0 && activity.loadinglayout.getVisibility() != View.VISIBLE);
            assertNotEquals(View.VISIBLE, activity.loadinglayout.getVisibility());
            Map<String, String> sent = server.posted("purchase").get(0);
            assertEquals(Arrays.asList("syssmsoff", "o2"), Arrays.asList(sent.get("sku"), sent.get("orderid")));
            assertTrue(HostShadows.Messaging.topics.containsAll(Arrays.asList("+syssmsoff", "+buyers")));
            assertEquals(Arrays.asList("sysad"), activity.owneditems);
            assertFalse(pref.isAdEnabled(ctx));
        } finally {
            new IabHelper(ctx, "").consumeAsync(ad, null);
            new IabHelper(ctx, "").consumeAsync(sms, null);
        }
    }
}
