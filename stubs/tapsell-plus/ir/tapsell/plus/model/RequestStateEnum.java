// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.RequestStateEnum (not served): a waterfall's state.
package ir.tapsell.plus.model;

public enum RequestStateEnum {
    UNKNOWN, SEND_REQUEST, FILLED, FAILED
}
