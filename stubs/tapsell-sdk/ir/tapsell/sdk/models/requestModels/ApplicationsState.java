// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.requestModels.ApplicationsState (not served): the app-list report (Gson).
package ir.tapsell.sdk.models.requestModels;

import java.util.List;

import ir.tapsell.sdk.models.requestModels.userExtraInfo.AppInfo;
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo;

public class ApplicationsState {
    private UserExtraInfo userExtraInfo;
    private int sendingType;
    private List<AppInfo> curPackages;
    private boolean hasDifferences;
    private int eType;
    private String encodedAppList;

    public void setUserExtraInfo(UserExtraInfo userExtraInfo) {
        this.userExtraInfo = userExtraInfo;
    }

    public void setSendingType(int sendingType) {
        this.sendingType = sendingType;
    }

    public void setCurPackages(List<AppInfo> curPackages) {
        this.curPackages = curPackages;
    }

    public void setHasDifferences(boolean hasDifferences) {
        this.hasDifferences = hasDifferences;
    }

    public void seteType(int eType) {
        this.eType = eType;
    }

    public void setEncodedAppList(String encodedAppList) {
        this.encodedAppList = encodedAppList;
    }
}
