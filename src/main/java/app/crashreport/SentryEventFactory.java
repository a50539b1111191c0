/*
 * Assembles Sentry event payloads from a message or a throwable plus a snapshot of device, app, OS
 * and SDK state, read from Android system services and Build constants. buildEvent and
 * buildExceptionEvent share the same steps: a random id, a local timestamp, fixed platform and SDK
 * info, the contexts tree from buildContexts, and package tags from buildPackageInfo. The
 * exception variant also adds an exception list and uses the throwable's message. buildContexts
 * fans out to buildDevice, buildAppInfo, buildDeviceInfo and buildReleaseInfo. The class has no
 * fields, so each call reads the current state afresh.
 */
package app.crashreport;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.text.format.Time;

import app.telemetry.AppInfo2;
import app.telemetry.DeviceInfo;
import app.telemetry.OsInfo;
import app.telemetry.TapsellPlusSdk;
import app.telemetry.TelemetryReport;
import app.crashreport2.StackFrame;
import app.crashreport2.StackTrace;
import sentry.SentryAppInfo;
import sentry.SentryEvent;
import sentry.exception.SentryException;
import sentry.exception.SentryExceptionValue;
import sentry.message.SentryMessage;
import sentry.sdk.SentrySdkInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SentryEventFactory {

    public SentryEvent buildEvent(Context context,
                           String message,
                           ServerSync level){

        // The level enum is sent through its getValue(), and the plain message is wrapped in its
        // own SentryMessage object.
        return new SentryEvent.SentryEventBuilder()
                .setEventId(generateEventId())
                .setTimestamp(getTimestamp())
                .setPlatform(getPlatform())
                .setLevel(level.getValue())
                .setSdk(buildSdkInfo())
                .setContexts(buildContexts(context))
                .setMessage(new SentryMessage.SentryMessageBuilder().setMessage(message).build())
                .setTags(buildPackageInfo(context))
                .build();

    }


    public SentryEvent buildExceptionEvent(Context context,
                                    Throwable e,
                           ServerSync level){
        // Exception type, message and stack frames all follow the same rule, cause first when
        // there is one, so they describe the same throwable.
        return new SentryEvent.SentryEventBuilder()
                .setEventId(generateEventId())
                .setTimestamp(getTimestamp())
                .setPlatform(getPlatform())
                .setLevel(level.getValue())
                .setSdk(buildSdkInfo())
                .setException(buildExceptionList(e))
                .setContexts(buildContexts(context))
                .setMessage(new SentryMessage.SentryMessageBuilder()
                        .setMessage(getErrorMessage(e)).build())
                .setTags(buildPackageInfo(context))
                .build();
    }

    public final AppInfo2 buildAppInfo(Context context){
        return new AppInfo2.AppInfoBuilder()
                .setAppName(getAppName(context))
                .setAppIdentifier(context.getPackageName())
                .setAppVersion(getAppVersion(context))
                .build();
    }

    /**
     * Describes the operating system rather than the device: display build string, release
     * version, the root check, and the JVM's os.version property as the kernel version.
     */
    public final OsInfo buildDeviceInfo(){
        return new OsInfo.OsInfoBuilder()
                .setBuild(Build.DISPLAY)
                .setName("Android")
                .setVersion(Build.VERSION.RELEASE)
                .setRooted(isRooted())
                .setKernelVersion(System.getProperty("os.version"))
                .build();
    }

    public final SentryException buildExceptionList(Throwable throwable){
        // Always a one-entry list, because only one exception value is ever built per event.
        List<SentryExceptionValue> sentryExceptionValueList = new ArrayList<>();
        sentryExceptionValueList.add(buildException(throwable));
        return new SentryException.SentryExceptionBuilder()
                .setValues(sentryExceptionValueList)
                .build();
    }

    public final void fillMemoryInfo(DeviceInfo deviceInfo, Context context){
        ActivityManager.MemoryInfo memoryInfo = getMemoryInfo(context);
        // The three memory fields stay unset when the ActivityManager lookup failed and
        // getMemoryInfo returned null.
        if (memoryInfo != null){
            deviceInfo.setFreeMemory(memoryInfo.availMem);
            deviceInfo.setMemorySize(memoryInfo.totalMem);
            deviceInfo.setLowMemory(memoryInfo.lowMemory);
        }
    }

    public final TelemetryReport buildContexts(Context context){
        return new TelemetryReport.TelemetryReportBuilder()
                .setDevice(buildDevice(context))
                .setApp(buildAppInfo(context))
                .setOs(buildDeviceInfo())
                .setTapsellPlusSdk(buildReleaseInfo())
                .build();
    }

    // Reports the cause when there is one, otherwise the throwable itself
    public final SentryExceptionValue buildException(Throwable throwable){
        SentryExceptionValue.SentryExceptionValueBuilder sentryExceptionValueBuilder;
        // Only one level is unwrapped: for A caused by B caused by C, the class and message of B
        // are reported.
        if (throwable.getCause() == null)
            sentryExceptionValueBuilder = new SentryExceptionValue.SentryExceptionValueBuilder()
                    .setType(throwable.getClass().getCanonicalName())
                    .setValue(throwable.getMessage());
        else
            sentryExceptionValueBuilder = new SentryExceptionValue.SentryExceptionValueBuilder()
                    .setType(throwable.getCause().getClass().getCanonicalName())
                    .setValue(throwable.getCause().getMessage());

        // Frames come from buildStackTrace, which picks the throwable by the same rule, so the
        // type and its frames match.
        return sentryExceptionValueBuilder.setStacktrace(buildStackTrace(throwable))
                .build();
    }

    public final SentrySdkInfo buildSdkInfo(){
        // Hard-coded client name and version, matching the sentry_client version in
        // SentryManager's auth header strings.
        return new SentrySdkInfo.SentrySdkInfoBuilder()
                .setName("sentry.java")
                .setVersion("1.7.14")
                .build();
    }

    public final DeviceInfo buildDevice(Context context){
        // Each helper is called once per event; battery level and charging state each re-read the
        // sticky battery broadcast separately.
        DeviceInfo deviceInfo = new DeviceInfo.DeviceInfoBuilder()
                .setName(Build.MODEL)
                .setOrientation(getOrientation(context))
                .setSimulator(isEmulator())
                .setModelId(Build.ID)
                .setManufacturer(Build.MANUFACTURER)
                .setOnline(isOnline(context))
                .setModel(Build.MODEL)
                .setBrand(Build.BRAND)
                .setCharging(isCharging(context))
                .setBatteryLevel(getBatteryLevel(context))
                .setScreenDensity(context.getResources().getDisplayMetrics().density)
                .setScreenDpi(context.getResources().getDisplayMetrics().densityDpi)
                .setTimezone(Time.getCurrentTimezone())
                .build();
        // Memory figures are set on the built object afterwards because they come from a single
        // MemoryInfo lookup that may fail and be skipped.
        fillMemoryInfo(deviceInfo, context);

        return deviceInfo;
    }

    public final TapsellPlusSdk buildReleaseInfo(){
        // Constant values describe this SDK; the version string matches the one sent in
        // buildPackageInfo's tags.
        return new TapsellPlusSdk.TapsellPlusSdkBuilder()
                .setVersion("2.1.7")
                .setVersionCode(200100799)
                .setBuildType("release")
                .setPlatform("android").build();
    }

    public final StackTrace buildStackTrace(Throwable throwable){
        StackTraceElement[] stackTraceElement;
        if (throwable.getCause() == null)
            stackTraceElement = throwable.getStackTrace();
        else
            stackTraceElement = throwable.getCause().getStackTrace();

        List<StackFrame> stackFrameList = new ArrayList<>();
        for (StackTraceElement traceElement : stackTraceElement) {
            // Every non-native frame is marked in-app, whatever class it belongs to. The line
            // number keeps whatever getLineNumber returns, which is negative when unknown or
            // native.
            stackFrameList.add(new StackFrame.StackFrameBuilder()
                    .setFilename(traceElement.getFileName())
                    .setFunction(traceElement.getMethodName())
                    .setLineno(traceElement.getLineNumber())
                    .setModule(traceElement.getClassName())
                    .setInApp(!traceElement.isNativeMethod())
                    .build());
        }
        return new StackTrace.StackTraceBuilder().setFrames(stackFrameList).build();
    }

    public final SentryAppInfo buildPackageInfo(Context context){
        try{
            // The target SDK needs a package lookup; flags 0 asks for no extra details.
            return new SentryAppInfo.SentryAppInfoBuilder()
                    .setAppId(context.getPackageName())
                    .setAppTarget(context.getPackageManager().getPackageInfo(context.getPackageName(),0).applicationInfo.targetSdkVersion)
                    .setBrand(Build.BRAND)
                    .setSdkPlatform("android")
                    .setSdkVersion("2.1.7")
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            // When the app's own package cannot be found, the same tags are sent without the
            // target SDK.
            return new SentryAppInfo.SentryAppInfoBuilder()
                    .setAppId(context.getPackageName())
                    .setBrand(Build.BRAND)
                    .setSdkPlatform("android")
                    .setSdkVersion("2.1.7")
                    .build();
        }

    }

    public final String generateEventId(){
        // A fresh random UUID per event, in its standard hyphenated string form.
        return UUID.randomUUID().toString();
    }

    public final String getErrorMessage(Throwable throwable){
        if (throwable.getCause() == null)
            return throwable.getMessage();
        return throwable.getCause().getMessage();
    }

    public final String getPlatform(){
        return "java";
    }

    public final String getAppName(Context context){
        // Reads only a literal manifest label; a label given as a string resource leaves
        // nonLocalizedLabel null, which gives an empty name.
        CharSequence name = context.getApplicationInfo().nonLocalizedLabel;
        return name != null ? name.toString() : "";
    }

    public final String getTimestamp(){
        // Local time with a numeric zone offset such as +0000 and no milliseconds. A new formatter
        // is built per call, so concurrent callers share no instance.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    public final String getAppVersion(Context context){
        PackageManager manager = context.getPackageManager();
        try {
            // Only versionName is read from the lookup; a failed lookup gives an empty string.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public final float getBatteryLevel(Context context){
        // A null receiver just returns the current sticky ACTION_BATTERY_CHANGED intent without
        // registering anything.
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // Multiplies before the float division: level 45 on scale 100 gives 4500 / 100 = 45.0
        // percent.
        return (float)(level * 100) / scale;
    }

    public final Boolean isEmulator(){
        try {
            // Heuristics on Build fields; true as soon as any single marker matches.
            return Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals( Build.PRODUCT );
        }
        catch(Exception e){
            // The return type is a boxed Boolean, so a failed check is reported as null rather
            // than false.
            return null;
        }
    }

    public final ActivityManager.MemoryInfo getMemoryInfo(Context context){
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            return memoryInfo;
        }catch (Exception e){
            return null;
        }
    }

    // Test-signed build or a known su binary / superuser app path
    public final boolean isRooted() {

        String buildTags = Build.TAGS;
        // Build tags containing test-keys count as rooted before any file check runs.
        if (buildTags != null && buildTags.contains("test-keys")) {
            return true;
        }

        String[] paths = { "/data/local/bin/su", "/data/local/su", "/data/local/xbin/su",
                "/sbin/su", "/su/bin", "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk",
                "/system/app/Superuser", "/system/app/Superuser.apk", "/system/bin/failsafe/su",
                "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/daemonsu", "/system/xbin/su" };
        for (String path : paths) {
            try {
                // An exception on one path is swallowed so the remaining paths are still checked.
                if (new File(path).exists())
                    return true;
            }catch (Exception ignored) {
            }

        }
        return false;
    }

    public final String getOrientation(Context context){
        try{
            int orientation = context.getResources().getConfiguration().orientation;
            String value;
            switch (orientation) {
                // default sits above ORIENTATION_UNDEFINED, so unknown codes fall through to null.
                // Only landscape and portrait produce strings, and a thrown exception yields an
                // empty string instead.
                default:
                case Configuration.ORIENTATION_UNDEFINED:
                    value = null;
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                    value = "landscape";
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    value = "portrait";
                    break;
            }
            return value;
        }catch (Exception e){
            return "";
        }
    }

    public final boolean isCharging(Context context){
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging too; a missing status extra gives -1, which matches
        // neither status.
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    public final boolean isOnline(Context context){
        ConnectivityManager cm =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives false rather than a null dereference.
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }



}
