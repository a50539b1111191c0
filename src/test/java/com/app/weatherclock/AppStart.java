package com.app.weatherclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.WeatherServer;

/**
 * Starts the stand-in server on the shipped port (8787) and the app from its launcher, follows each started
 * activity and prints what each screen shows (README "Start"). -Dstart=later: a start once a city is added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class AppStart {
    /**
     * Every activity built, in start order. Finished ones stay in the list, so top() and next()
     * skip them by isFinishing().
     */
    final List<Activity> started = new ArrayList<>();
    /**
     * Dialogs already accounted for. While not printing they are still collected, so they are not
     * printed later.
     */
    final Set<Dialog> dialogs = new HashSet<>();
    boolean print;

    static WeatherServer server;

    /** The server is up before the application is created, as it is on a phone before the app starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        // No stored address is rewritten here, so the server must listen on the port the app's
        // addresses already name.
        server = WeatherServer.start(8787);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // With -Dstart=later the first start runs silently and only the second start prints.
        boolean later = "later".equals(System.getProperty("start"));
        print = !later;
        launch();
        next();
        click(top().findViewById(R.id.cell1Reshape));
        ViewPager pager = next().findViewById(R.id.viewPager);
        // Page 9 is the last help page, the only one where the continue button shows.
        pager.setCurrentItem(9);
        show(top());
        click(top().findViewById(R.id.continue_btn));
        NatCityActivity natCity = (NatCityActivity) next();
        natCity.search_text.setText("مشهد");
        click(natCity.findViewById(R.id.search_btn));
        // The search runs in the background and the adapter is set when results arrive. The extra
        // 500 ms lets the list lay out before its first row is read.
        AppTestBase.await(() -> natCity.adapter != null);
        AppTestBase.run(500);
        show(natCity);
        click(natCity.place_list.getChildAt(0));
        next();
        if (later) {
            // Finishes every screen, as if the app were closed before the second start.
            for (Activity a : started) a.finish();
            fetchMessages();
            print = true;
            launch();
            next();
            next();
        }
    }

    /** Between the starts, the service Main started fetches the server's messages, one on each run of its timer. */
    void fetchMessages() throws Exception {
        apiService service = Robolectric.buildService(apiService.class).create().get();
        DatabaseHelper db = new DatabaseHelper();
        // Repeats while the previous fetch changed the last stored message id, since one fetch
        // stores at most the next message. The loop ends at once if the first read is -1.
        for (int last = -1; last != db.getLastNotifId(service); ) {
            last = db.getLastNotifId(service);
            service.fetchNotifications();
            // The id is read only after the fetch task has finished, or the loop could stop early.
            AppTestBase.await(() -> service.fetchTask.getStatus() == AsyncTask.Status.FINISHED);
        }
    }

    Activity launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent, so Hello starts as it would from the home screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return add(Robolectric.buildActivity(HelloActivity.class, launcher).setup().get());
    }

    /** Builds the next started activity with its intent (null when none is started). */
    Activity next() throws Exception {
        Intent next = null;
        // Polls for up to 300 × 100 ms = 30 s of looper time.
        for (int i = 0; i < 300 && next == null; i++) {
            AppTestBase.run(100);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null) return null;
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Emulates FLAG_ACTIVITY_CLEAR_TOP. Find the latest live instance of the target class,
        // then finish it and everything above it. With no match, clear stays at size() and nothing
        // is finished. A new instance is always built.
        int clear = started.size();
        for (int i = 0; i < started.size(); i++) if (started.get(i).getClass() == type && !started.get(i).isFinishing()) clear = i;
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) for (Activity a : started.subList(clear, started.size())) a.finish();
        return add(Robolectric.buildActivity(type, next).setup().get());
    }

    Activity add(Activity a) throws Exception {
        started.add(a);
        // 4 s of looper time lets the screen's loads and delayed posts run before its texts are
        // printed.
        AppTestBase.run(4000);
        show(a);
        return a;
    }

    Activity top() {
        Activity top = null;
        for (Activity a : started) if (!a.isFinishing()) top = a;
        return top;
    }

    void click(View v) throws Exception {
        v.performClick();
        AppTestBase.run(1500);
    }

    void show(Activity a) {
        if (!print) {
            dialogs.addAll(ShadowDialog.getShownDialogs());
            return;
        }
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        Activity top = top();
        System.out.println("== " + a.getClass().getSimpleName() + (a.isFinishing() ? ", finishing" : "") + " (on top: "
                + (top == null ? "-" : top.getClass().getSimpleName()) + ")\n  " + sb);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Skips hidden dialogs and ones printed before. Set.add returns false for a dialog
            // already present.
            if (!d.isShowing() || !dialogs.add(d)) continue;
            texts(d.getWindow().getDecorView(), sb = new StringBuilder());
            System.out.println("  dialog " + d.getClass().getSimpleName() + ": " + sb);
        }
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        // Reset so each toast prints once.
        ShadowToast.reset();
    }

    static void texts(View v, StringBuilder sb) {
        // A hidden view hides its whole subtree.
        if (!v.isShown()) return;
        // Line breaks inside one text become " / ", so a screen prints on one line. For example
        // "a\n  b" prints as "a / b".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText().toString().trim().replaceAll("\\s*\n\\s*", " / ")).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
}
