/*
 * Reports SDK errors to a Sentry endpoint and hooks into the process-wide uncaught exception
 * handler. A lazily created singleton owns one SentryEventBuilder. Both sendEvent and the
 * installed handler build an event, then send it either to the configured URL with a key parsed
 * from it, or to a fixed store address on the base URL with a built-in header. The handler uses
 * the stack trace to decide whether a crash came from the SDK and reports only those. It swallows
 * SDK crashes on background threads and passes everything else to the handler that was installed
 * before init.
 */
package crashreport;

import android.content.Context;
import android.os.Looper;

import ir.tapsell.sdk.utils.Converter;

import errorlog.ErrorLogger;
import logging.SdkLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SentryManager {
    //region Fields
    public static SentryManager instance;
    /**
     * The fallback store address is computed from WebServices.baseUrl when the instance is
     * constructed, so later changes to baseUrl do not reach it.
     */
    public final String sentryDsn = network.WebServices.baseUrl + "sentry/api/63/store/";
    /**
     * Sent only together with sentryDsn, never with a configured URL.
     */
    public final String sentryAuthHeader = "Sentry " +
            "sentry_version=7," +
            "sentry_client=sentry-java/1.7.14-548f5," +
            "sentry_key=SENTRY_KEY_PLACEHOLDER";
    public SentryEventBuilder eventBuilder;
    //endregion

    public SentryManager() {
        eventBuilder = new SentryEventBuilder();
    }

    //region public static methods
    public static SentryManager getInstance() {
        // The unlocked check skips synchronization once the instance exists. createInstance
        // repeats the check under the class lock, so concurrent first calls still create only one
        // instance.
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new SentryManager();
        }
    }
    //endregion

    //region public methods

    //region getSentryUrl
    public String getSentryUrl() {
        // Null while Converter has no configuration. getSentryURL may itself return null, and
        // callers treat both cases the same way.
        if(Converter.getConfiguration() != null) {
            return Converter.getConfiguration().getSentryURL();
        }
        return null;
    }
    //endregion

    //region buildSentryAuthHeader
    // takes the key from the user part of the DSN url
    public String buildSentryAuthHeader(String sentryUrl) {
        if (sentryUrl != null) {
            // Matches https, a key of lowercase letters and digits before the @, a host of exactly
            // three dot-separated lowercase-letter labels, then /api/<digits>/store/. Because
            // find() is used, the match may sit anywhere inside the string.
            Pattern pattern = Pattern.compile("https:\\/\\/([a-z0-9]+)@[a-z]+\\.[a-z]+\\.[a-z]+\\/api\\/\\d+\\/store\\/");
            Matcher matcher = pattern.matcher(sentryUrl);
            if (matcher.find()) {
                String sentryKey = matcher.group(1);
                String header = "Sentry " +
                        "sentry_version=7," +
                        "sentry_client=sentry-java/1.7.14-548f5," +
                        "sentry_key=" + sentryKey;
                return header;
            }
        }
        // A null URL or a non-matching URL gives null, which makes callers fall back to sentryDsn.
        return null;
    }
    //endregion

    //region init
    public void init(Context context) {
        // Each call wraps whatever default handler is current at that moment, so repeated calls
        // stack one handler on top of another.
        installExceptionHandler(context);
    }
    //endregion

    //region sendEvent
    public void sendEvent(final Context context, final String msg, final ServerSync serverSync) {
        // Any failure while building or sending is logged and dropped, so reporting never throws
        // into the caller.
        try {
            String url = getSentryUrl();
            String sentryAuthHeader = buildSentryAuthHeader(url);
            // The configured URL and the parsed key are used only as a pair. If either is missing,
            // both the fallback address and the fallback header are used.
            if (url != null && sentryAuthHeader != null) {
                ErrorLogger.sendSentryEvent(eventBuilder.buildMessageEvent(context, msg, serverSync), url, sentryAuthHeader);
            }else {
                ErrorLogger.sendSentryEvent(eventBuilder.buildMessageEvent(context, msg, serverSync), sentryDsn, this.sentryAuthHeader);
            }
        }catch (Throwable t) {
            SdkLogger.error(t.getMessage(), t);
        }
    }
    //endregion

    //region isSdkCrash
    public boolean isSdkCrash(Throwable e) {
        StackTraceElement[] st;
        // When there is a cause, only the cause's frames are searched, matching how the event
        // builder picks the reported throwable.
        if (e.getCause() == null) {
            st = e.getStackTrace();
        } else {
            st = e.getCause().getStackTrace();
        }
        for (StackTraceElement s: st)
            System.out.println(s.toString());

        // Any frame whose text contains the SDK package prefix counts, at any depth, including
        // frames below app code.
        for (StackTraceElement frame : st) {
            if (frame.toString().contains("ir.tapsell.sdk")) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //endregion

    // SDK crashes on background threads are reported and swallowed; everything else goes to the previous handler
    public final void installExceptionHandler(final Context context) {
        // Captured before being replaced, so crashes not swallowed here can still reach it. It is
        // null when no handler was installed before.
        final Thread.UncaughtExceptionHandler defaultHandler =
                Thread.getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // The report is sent before deciding whether to swallow or forward, so SDK crashes
                // are reported on every thread.
                boolean isSdkCrash = isSdkCrash(throwable);
                SdkLogger.log(false, "SentryManager",
                        "Uncaught exception on thread " + thread.getName()
                                + " - Caused by ExampleAds? " + (isSdkCrash ? "Yes" : "No"));
                if (isSdkCrash) {
                    try {
                        String url = getSentryUrl();
                        String sentryAuthHeader = buildSentryAuthHeader(url);
                        if (url != null && sentryAuthHeader != null) {
                            ErrorLogger.sendSentryEvent(eventBuilder.buildExceptionEvent(context, throwable, ServerSync.ERROR), url, sentryAuthHeader);
                        }else {
                            ErrorLogger.sendSentryEvent(eventBuilder.buildExceptionEvent(context, throwable, ServerSync.ERROR), sentryDsn, SentryManager.this.sentryAuthHeader);
                        }
                    } catch (Throwable t) {
                        SdkLogger.error(t.getMessage(), t);
                    }
                }

                // An SDK crash on the main thread still goes to the previous handler. When there
                // is no previous handler, a crash that is not swallowed gets no further handling
                // here.
                if (isSdkCrash && !isMainThread(thread)) {
                    SdkLogger.log(false, "SentryManager",
                            "ExampleAds related crash on background thread. Application will continue");
                } else if (defaultHandler != null) {
                    // Restores the previous handler as the default before calling it, which
                    // removes this handler for any later uncaught exception in the process.
                    Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
                    defaultHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    public final boolean isMainThread(Thread thread) {
        // Compares the thread with the main Looper's thread, the application's UI thread.
        return thread.equals(Looper.getMainLooper().getThread());
    }

}
