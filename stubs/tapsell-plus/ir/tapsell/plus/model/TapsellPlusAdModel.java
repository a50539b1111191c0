// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.TapsellPlusAdModel (not served): a filled ad's response id.
package ir.tapsell.plus.model;

public class TapsellPlusAdModel {
    private final String responseId;

    public TapsellPlusAdModel(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
