package com.app.weatherclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class AccountTest extends AppTestBase {

    static void tap(View button) throws InterruptedException {
        button.performClick();
        step(2000);
    }

    @Test
    public void registerRefusesAWrongEmailOrMobile() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.email.setText("www.a@b.com");
        activity.phone.setText("09123456789");
        tap(activity.send_btn);
        activity.email.setText("a@b.com");
        activity.phone.setText("9123456789");
        tap(activity.send_btn);
        assertEquals("لطفا ایمیل خود را صحیح بنویسید", String.valueOf(activity.email.getError()));
        assertEquals("لطفا شماره موبایل خود را بنویسید", String.valueOf(activity.phone.getError()));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerPostsAndStoresTheAccount() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.email.setText("a@b.com");
        activity.phone.setText("09123456789");
        tap(activity.send_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(activity::isFinishing);
        Map<String, String> sent = server.posted("register").get(0);
        assertEquals("a@b.com 09123456789", sent.get("mail") + " " + sent.get("phone"));
        assertEquals("a@b.com 09123456789", pref.getEmail(ctx) + " " + pref.getPhone(ctx));
        assertEquals("ok", shadowOf(activity).getResultIntent().getStringExtra("register"));
    }

    @Test
    public void contactFromMessagesPostsTheFormButNotAnEmptyNoteAndKeepsANoteTheServerRefused() throws Exception {
        pref.setEmail(ctx, "a@b.com");
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        tap(messages.btn_contact);
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, next()).setup().get();
        activity.email.setText("x@y.com");
        tap(activity.send_btn);
        assertEquals("لطفا پیام خود را بنویسید", String.valueOf(activity.message.getError()));
        assertTrue(server.posted("contact").isEmpty());
        activity.message.setText("سلام");
        String url = pref.getPreferenceString(ctx, "contact_url");
        pref.savePreferenceString(ctx, "contact_url", server.baseUrl() + "gone");
        tap(activity.send_btn);
        await(() -> activity.loadinglayout.getVisibility() != View.VISIBLE);
        assertEquals("سلام", activity.message.getText().toString());
        assertEquals("ارسال پیام انجام نشد، لطفا دوباره تلاش کنید", ShadowToast.getTextOfLatestToast());
        pref.savePreferenceString(ctx, "contact_url", url);
        tap(activity.send_btn);
        await(() -> activity.message.length() == 0);
        Map<String, String> sent = server.posted("contact").get(0);
        assertEquals("x@y.com سلام a@b.com", sent.get("mail") + " " + sent.get("note") + " " + sent.get("registeredmail"));
    }
}
