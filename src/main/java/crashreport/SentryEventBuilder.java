/*
 * Assembles Sentry event payloads from an Android Context. buildMessageEvent and
 * buildExceptionEvent each stamp a fresh random id and a local timestamp, then attach device, app,
 * OS and SDK contexts plus tags. The exception path also adds an exception interface and takes its
 * message from the throwable. When a throwable has a cause, its type, message and stack frames all
 * come from that direct cause, one level deep only; otherwise they come from the throwable itself.
 * Device data is read live from system services and the battery broadcast on every build, and the
 * class keeps no state between calls.
 */
package crashreport;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.text.format.Time;

import ir.tapsell.sdk.BuildConfig;
import ir.tapsell.sdk.PluginInfo;
import ir.tapsell.sdk.sentry.model.SentryEventPayload;
import ir.tapsell.sdk.sentry.model.TagsModel;
import ir.tapsell.sdk.sentry.model.contexts.AppContextModel;
import ir.tapsell.sdk.sentry.model.contexts.ContextsInterface;
import ir.tapsell.sdk.sentry.model.contexts.DeviceContextModel;
import ir.tapsell.sdk.sentry.model.contexts.OSContextModel;
import ir.tapsell.sdk.sentry.model.contexts.TapsellSDKContextModel;
import ir.tapsell.sdk.sentry.model.exception.ExceptionInterface;
import ir.tapsell.sdk.sentry.model.exception.ExceptionModel;
import ir.tapsell.sdk.sentry.model.message.MessageInterface;
import ir.tapsell.sdk.sentry.model.sdk.SDKInterface;
import ir.tapsell.sdk.sentry.model.stacktrace.StackFrameModel;
import ir.tapsell.sdk.sentry.model.stacktrace.StackTraceInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SentryEventBuilder {
    /**
     * Builds a plain-message event. The level string comes from serverSync.getValue(), and no
     * exception interface is set.
     */
    public SentryEventPayload buildMessageEvent(Context context, String message, ServerSync serverSync) {

        return new SentryEventPayload.Builder()
                .setEventID(generateEventId())
                .setTimestamp(getTimestamp())
                .setPlatform(getPlatform())
                .setLevel(serverSync.getValue())
                .setSdk(buildSdkInterface())
                .setContexts(buildContexts(context))
                .setMessage(new MessageInterface.Builder().setMessage(message).build())
                .setTags(buildTags(context))
                .build();
    }

    /**
     * Carries the same fields as buildMessageEvent plus an exception interface. Its message comes
     * from getErrorMessage, so for a wrapped throwable it is the cause's message, which may be
     * null.
     */
    public SentryEventPayload buildExceptionEvent(Context context, Throwable throwable, ServerSync serverSync) {
        return new SentryEventPayload.Builder()
                .setEventID(generateEventId())
                .setTimestamp(getTimestamp())
                .setPlatform(getPlatform())
                .setLevel(serverSync.getValue())
                .setSdk(buildSdkInterface())
                .setException(buildExceptionInterface(throwable))
                .setContexts(buildContexts(context))
                .setMessage(new MessageInterface.Builder().setMessage(getErrorMessage(throwable)).build())
                .setTags(buildTags(context))
                .build();
    }

    /**
     * The app name is the non-localized label or an empty string. The version is versionName, or
     * an empty string when the package lookup fails.
     */
    public final AppContextModel buildAppContext(Context context) {
        return new AppContextModel.Builder()
                .setAppName(getAppName(context))
                .setAppIdentifier(context.getPackageName())
                .setAppVersion(getAppVersion(context))
                .build();
    }

    /**
     * The kernel version is read from the JVM property os.version. The rooted flag is probed anew
     * on every call, by checking build tags and the file system.
     */
    public final OSContextModel buildOsContext() {
        return new OSContextModel.Builder()
                .setBuild(android.os.Build.DISPLAY)
                .setName("Android")
                .setVersion(android.os.Build.VERSION.RELEASE)
                .setRooted(isRooted())
                .setKernelVersion(System.getProperty("os.version"))
                .build();
    }

    /**
     * Wraps a single exception model in a one-element list. Causes below the first level never get
     * entries of their own.
     */
    public final ExceptionInterface buildExceptionInterface(Throwable throwable) {
        List<ExceptionModel> exceptionModelList = new ArrayList<>();
        exceptionModelList.add(buildExceptionModel(throwable));
        return new ExceptionInterface.Builder()
                .setValues(exceptionModelList)
                .build();
    }

    /**
     * Mutates an already built device model, so it has to run after build(). When getMemoryInfo
     * has returned null, the three memory fields are left unset rather than zeroed.
     */
    public final void fillMemoryInfo(DeviceContextModel deviceContextModel, Context context) {
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        if (memoryInfo != null) {
            deviceContextModel.setFreeMemory(memoryInfo.availMem);
            deviceContextModel.setMemorySize(memoryInfo.totalMem);
            deviceContextModel.setLowMemory(memoryInfo.lowMemory);
        }
    }

    /**
     * Every call gathers all four contexts afresh, so battery, network and memory values reflect
     * the moment the event is built.
     */
    public final ContextsInterface buildContexts(Context context) {
        return new ContextsInterface.Builder()
                .setDevice(buildDeviceContext(context))
                .setApp(buildAppContext(context))
                .setOs(buildOsContext())
                .setTapsellSDK(buildSdkContext())
                .build();
    }

    /**
     * Picks the throwable to report the same way getErrorMessage does: the cause if there is one,
     * else the throwable. For example, a RuntimeException wrapping an IOException is reported with
     * the IOException's canonical class name and message. The canonical name is null for anonymous
     * or local classes. The original throwable is handed to buildStackTrace, which makes the same
     * choice itself.
     */
    public final ExceptionModel buildExceptionModel(Throwable throwable) {
        ExceptionModel.Builder b = null;
        if (throwable.getCause() == null) {
            b = new ExceptionModel.Builder()
                    .setType(throwable.getClass().getCanonicalName())
                    .setValue(throwable.getMessage());
        } else {
            b = new ExceptionModel.Builder()
                    .setType(throwable.getCause().getClass().getCanonicalName())
                    .setValue(throwable.getCause().getMessage());
        }

        return b.setStacktrace(buildStackTrace(throwable)).build();
    }

    /**
     * Names the payload's client with fixed name and version strings. These agree with the
     * sentry_client value in SentryManager's auth headers.
     */
    public final SDKInterface buildSdkInterface() {

        return new SDKInterface.Builder()
                .setName("sentry.java")
                .setVersion("1.7.14")
                .build();
    }

    /**
     * The screen density is the display's scale factor, while densityDpi is the dots-per-inch
     * value. The timezone is the device's current zone id.
     */
    public final DeviceContextModel buildDeviceContext(Context context) {
        DeviceContextModel.Builder b = new DeviceContextModel.Builder()
                .setName(android.os.Build.MODEL)
                .setOrientation(getOrientation(context))
                .setSimulator(isSimulator())
                .setModelId(android.os.Build.ID)
                .setManufacturer(android.os.Build.MANUFACTURER)
                .setOnline(isOnline(context))
                .setModel(android.os.Build.MODEL)
                .setBrand(android.os.Build.BRAND)
                .setCharging(isCharging(context))
                .setBatteryLevel(getBatteryLevel(context))
                .setScreenDensity(context.getResources().getDisplayMetrics().density)
                .setScreenDpi(context.getResources().getDisplayMetrics().densityDpi)
                .setTimezone(Time.getCurrentTimezone());
        // Memory fields are not builder options here; fillMemoryInfo sets them on the built
        // object.
        DeviceContextModel deviceContextModel = b.build();
        fillMemoryInfo(deviceContextModel, context);
        return deviceContextModel;

    }

    /**
     * The version name and build type are fixed strings, while the version code and plugin version
     * come from BuildConfig and PluginInfo.
     */
    public final TapsellSDKContextModel buildSdkContext() {
        return new TapsellSDKContextModel.Builder()
                .setSdkVersionName("4.7.4")
                .setSdkVersionCode(BuildConfig.VERSION_CODE)
                .setSdkBuildType("release")
                .setSdkPluginVersion(PluginInfo.version)
                .setSdkPlatform("android")
                .build();

    }

    /**
     * Frames keep the order that getStackTrace returns, innermost call first. A frame is flagged
     * in-app whenever it is not a native method, so framework and library frames are flagged too.
     */
    public final StackTraceInterface buildStackTrace(Throwable throwable) {
        StackTraceElement[] stackTraceElements;
        if (throwable.getCause() == null) {
            stackTraceElements = throwable.getStackTrace();
        } else {
            stackTraceElements = throwable.getCause().getStackTrace();
        }

        List<StackFrameModel> stackFrameModelList = new ArrayList<>();
        StackFrameModel.Builder b;
        // getLineNumber is negative when the line is unknown, and -2 for native methods. These
        // values are passed through unchanged.
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            b = new StackFrameModel.Builder()
                    .setFilename(stackTraceElement.getFileName())
                    .setFunction(stackTraceElement.getMethodName())
                    .setLineno(stackTraceElement.getLineNumber())
                    .setModule(stackTraceElement.getClassName())
                    .setInApp(!stackTraceElement.isNativeMethod());
            stackFrameModelList.add(b.build());
        }

        return new StackTraceInterface.Builder()
                .setFrames(stackFrameModelList)
                .build();
    }

    /**
     * targetSdkVersion is read from the package's own info. If that lookup throws
     * NameNotFoundException, the tags are rebuilt without appTarget so the other tags are still
     * sent.
     */
    public final TagsModel buildTags(Context context) {
        try {
            return new TagsModel.Builder()
                    .setAppID(context.getPackageName())
                    .setAppTarget(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion)
                    .setBrand(android.os.Build.BRAND)
                    .setSdkPlatform("android")
                    .setSdkVersion("4.7.4")
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            return new TagsModel.Builder()
                    .setAppID(context.getPackageName())
                    .setBrand(android.os.Build.BRAND)
                    .setSdkPlatform("android")
                    .setSdkVersion("4.7.4")
                    .build();
        }
    }

    /**
     * A random version-4 UUID in its 36-character dashed form, so each call yields a new id.
     */
    public final String generateEventId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Uses the same cause-first choice as buildExceptionModel, so the message and the exception
     * type always describe the same throwable.
     */
    public final String getErrorMessage(Throwable throwable) {
        if (throwable.getCause() == null)
            return throwable.getMessage();
        return throwable.getCause().getMessage();
    }

    public final String getPlatform() {
        return "java";
    }

    /**
     * Falls back to an empty string when nonLocalizedLabel is null. No lookup of a localized label
     * is done.
     */
    public final String getAppName(Context context) {
        CharSequence cs = context.getApplicationInfo().nonLocalizedLabel;
        if (cs != null)
            return cs.toString();
        return "";
    }

    public final String getTimestamp() {
        // Formats the local time with a numeric offset, so a moment at 14:05:09 in a UTC+03:30
        // zone ends in T14:05:09+0330. Locale.ENGLISH keeps the digits ASCII whatever the device
        // locale is.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        return sf.format(calendar.getTime());
    }

    public final String getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // GET_ACTIVITIES makes the lookup fill in activity info as well, though only
            // versionName is read.
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            return "";
        }
    }

    public final float getBatteryLevel(Context context) {
        // Passing a null receiver only returns the current sticky ACTION_BATTERY_CHANGED intent;
        // nothing stays registered.
        Intent batteryStatusIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Scales the level to a percentage; for example, level 45 with scale 50 gives 90.0.
        // Casting scale to float makes the division floating point, so fractions are kept.
        return (100 * level) / (float) scale;
    }

    /**
     * Returns true if any fingerprint, model, manufacturer, brand-and-device or product check
     * matches. If reading these fields throws, it returns null instead of false.
     */
    public final Boolean isSimulator() {
        try {
            return Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null on any failure, such as a missing ActivityManager; fillMemoryInfo treats that
     * as no data.
     */
    public final ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            return memoryInfo;
        } catch (Exception e) {
            return null;
        }
    }

    // test-keys build or a known su / superuser path on disk
    public final boolean isRooted() {
        // Starts false. A test-keys tag alone sets it to true and skips the file probe below.
        boolean isEmulator = false;
        String tags = android.os.Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            isEmulator = true;
        }

        if (!isEmulator) {
            final String[] paths = {"/data/local/bin/su", "/data/local/su", "/data/local/xbin/su", "/sbin/su", "/su/bin",
                    "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk", "/system/app/Superuser",
                    "/system/app/Superuser.apk", "/system/bin/failsafe/su", "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/daemonsu", "/system/xbin/su"};

            // Stops at the first path that exists. An exception from exists(), such as a
            // SecurityException, is ignored and the scan moves on to the next path.
            for (String path : paths) {
                try {
                    if ((new File(path)).exists()) {
                        isEmulator = true;
                        break;
                    }
                } catch (Exception e) {
                }

            }
        }

        return isEmulator;
    }

    /**
     * Returns "portrait" or "landscape". Any other orientation value, including undefined, gives
     * null, while an exception while reading the configuration gives an empty string.
     */
    public final String getOrientation(Context context) {
        try {
            int orientation = context.getResources().getConfiguration().orientation;
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    return "portrait";
                case Configuration.ORIENTATION_LANDSCAPE:
                    return "landscape";
                default:
                    return null;
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A full battery also counts as charging, so a device at 100% that is plugged in reports true.
     * Any other status, including the -1 default, gives false.
     */
    public final boolean isCharging(Context context) {
        Intent batStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }


    /**
     * True only when there is an active network that reports itself connected; with no active
     * network it is false.
     */
    public final boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnected());
    }
}
