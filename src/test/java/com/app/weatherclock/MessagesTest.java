package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class MessagesTest extends AppTestBase {
    DatabaseHelper db = new DatabaseHelper();

    @Test
    public void messagesListsAFetchedTextAndOpensItAsRead() throws Exception {
        Robolectric.buildService(apiService.class).create().get().fetchNotifications();
        await(() -> db.hasNotif(ctx, "1"));
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        ListAdapter rows = messages.list_message.getAdapter();
        assertEquals(Arrays.asList("1", "0"), Arrays.asList(rows.getItem(0), rows.getItem(1)));
        assertFalse(db.isNotifVisited(ctx, 1));
        rows.getView(0, null, messages.list_message).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        NotifContentActivity content = Robolectric.buildActivity(NotifContentActivity.class, next()).setup().get();
        assertEquals("به روز رسانی", content.title.getText().toString());
        assertEquals("اطلاعات آب و هوا هر ساعت به روز می شود.", content.txt_notif_content.getText().toString());
        assertTrue(db.isNotifVisited(ctx, 1));
    }

    @Test
    public void linkShowsTheWebLinkOfAServerMessage() throws Exception {
        db.addNotif(ctx, 4, "link", "", "");
        Robolectric.buildService(apiService.class).create().get().fetchNotifications();
        await(() -> db.hasNotif(ctx, "5"));
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent[] opens = shadowOf(shadowOf(manager).getNotification(6).contentIntent).getSavedIntents();
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class, opens[opens.length - 1]).setup().get();
        assertEquals(server.baseUrl() + "link?id=5", shadowOf(link.webview).getLastLoadedUrl());
    }
}
