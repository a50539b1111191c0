// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.show.ShowParameter (not served): what the app asked
// to show (response id, ad type, the container of a banner or native ad).
package ir.tapsell.plus.model.show;

import android.view.ViewGroup;

import ir.tapsell.plus.model.AdTypeEnum;

public class ShowParameter {
    private final String responseId;
    private final AdTypeEnum adType;
    private final ViewGroup container;

    public ShowParameter(String responseId, AdTypeEnum adType, ViewGroup container) {
        this.responseId = responseId;
        this.adType = adType;
        this.container = container;
    }

    public String getResponseId() {
        return responseId;
    }

    public AdTypeEnum getAdType() {
        return adType;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
