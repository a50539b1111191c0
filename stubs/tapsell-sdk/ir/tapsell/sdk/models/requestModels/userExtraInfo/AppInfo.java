// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.requestModels.userExtraInfo.AppInfo (not served): one installed app
// of the app-list report; status 1 new, 2 removed, 3 updated (Gson).
package ir.tapsell.sdk.models.requestModels.userExtraInfo;

public class AppInfo {
    private final String packageName;
    private final long packageVersion;
    private int status;
    private final long firstInstallTime;
    private final long lastUpdateTime;

    public AppInfo(String packageName, long packageVersion, int status, long firstInstallTime, long lastUpdateTime) {
        this.packageName = packageName;
        this.packageVersion = packageVersion;
        this.status = status;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPackageVersion() {
        return packageVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
