/*
 * Reports crashes and messages to a Sentry-style store endpoint: either a configured URL or a
 * built-in fallback DSN on WebServices.baseUrl. A lazily created shared instance holds an event
 * factory. initialize installs a process-wide uncaught exception handler that reports crashes
 * whose frames mention ir.tapsell.plus and decides whether to pass each crash on to the previously
 * installed handler. sendEvent and the handler pick the endpoint the same way and catch every
 * Throwable, so reporting failures are only logged.
 */
package app.crashreport;

import android.content.Context;
import android.os.Looper;

import ir.tapsell.plus.ConfigManager;
import ir.tapsell.plus.Logger;

import network.WebServices;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SentryManager {

    /**
     * Fallback endpoint and header, used whenever the configured URL is missing or fails the
     * pattern in buildAuthHeader.
     */
    public final String dsn = WebServices.baseUrl + "sentry/api/64/store/";
    public final String authHeader = "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=YOUR_SENTRY_KEY";
    public static SentryManager instance;

    public SentryEventFactory eventFactory = new SentryEventFactory();

    public SentryManager(){
    }

    public static SentryManager getInstance(){
        // Once the instance exists this check skips locking; initInstance repeats the check under
        // the class lock before creating one.
        if (instance == null)
            initInstance();
        return instance;
    }

    public static synchronized void initInstance(){
        if (instance == null)
            instance = new SentryManager();
    }

    public String getSentryUrl(){
        // Gives null while no config is loaded, which routes reports to the fallback DSN.
        if (ConfigManager.getConfig() != null)
            return ConfigManager.getConfig().getSentryURL();
        return null;
    }

    // Takes the public key out of the DSN to build the auth header
    public String buildAuthHeader(String dsn){
        if (dsn != null){
            Pattern pattern = Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/");
            Matcher matcher = pattern.matcher(dsn);
            if (matcher.find())
                return "Sentry sentry_version=7,sentry_client=sentry-java/1.7.14-548f5,sentry_key=" + matcher.group(1);
        }

        return null;
    }

    public void initialize(Context context) {
        // Each call wraps whatever default handler is current, so calling it twice chains two of
        // these handlers.
        installUncaughtHandler(context);
    }

    // Falls back to the built-in DSN when no usable Sentry URL is configured
    public void sendEvent(Context context,
                          String message,
                          ServerSync level){
        try {
            String url = getSentryUrl();
            String buitHeader = buildAuthHeader(url);
            if (url != null && buitHeader != null) {
                WebServices.sendSentryEvent(eventFactory.buildEvent(context, message, level),
                        url, buitHeader);
            }else {
                WebServices.sendSentryEvent(eventFactory.buildEvent(context, message, level),
                        dsn, authHeader);
            }
        }catch (Throwable t) {
            Logger.e(t.getMessage(), t);
        }
    }

    public final boolean isMainThread(Thread thread){
        // Compares against the main Looper's thread, so it is true only for the app's UI thread.
        return  thread.equals(Looper.getMainLooper().getThread());
    }

    public boolean isTapsellCrash(Throwable throwable){
        StackTraceElement[] stackTraceElements;
        // As in the event factory, only the first cause's frames are searched when a cause exists.
        if (throwable.getCause() == null)
            stackTraceElements = throwable.getStackTrace();
        else
            stackTraceElements = throwable.getCause().getStackTrace();

        for (StackTraceElement s : stackTraceElements)
            System.out.println(s.toString());

        for (StackTraceElement frame : stackTraceElements) {
            // Matches on the whole frame text (class, method, file and line), so any frame whose
            // text contains ir.tapsell.plus counts.
            if (frame.toString().contains("ir.tapsell.plus")) {
                return true;
            }
        }
        return false;

    }

    public final void installUncaughtHandler(final Context context) {

        // Captured before replacement so crashes can be handed on to it later.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                boolean isCrashFromTapsell = isTapsellCrash(ex);
                Logger.log(false, "SentryManager", "Uncaught exception on thread " + thread.getName() + " - Caused by Tapsell? " + (isCrashFromTapsell ? "Yes" : "No"));

                // The report is sent synchronously on the crashing thread, before the previous
                // handler runs and may end the process.
                if (isTapsellCrash(ex)) {
                    try {
                        String url = getSentryUrl();
                        String buitHeader = buildAuthHeader(url);
                        if (url != null && buitHeader != null) {
                            WebServices.sendSentryEvent(eventFactory.buildExceptionEvent(context, ex, ServerSync.ERROR)
                                    , url, buitHeader);
                        } else {
                            WebServices.sendSentryEvent(eventFactory.buildExceptionEvent(context, ex, ServerSync.ERROR)
                                    , dsn, authHeader);
                        }
                    } catch (Throwable t) {
                        Logger.e(t.getMessage(), t);
                    }
                }

                // Tapsell crashes off the main thread are swallowed; everything else goes to the previous handler
                if (isCrashFromTapsell && !isMainThread(thread)) {
                    // The crashed thread still ends, but this handler does not pass the crash on
                    // to the previous handler.
                    Logger.log(false, "SentryManager", "Tapsell related crash on background thread. Application will continue");
                } else if (defaultHandler != null) {
                    // Restoring the previous handler first means any later uncaught exception goes
                    // straight to it and bypasses this one.
                    Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
                    defaultHandler.uncaughtException(thread, ex);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

}
