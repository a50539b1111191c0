// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.model.DefaultErrorModel (not served): an HTTP error body.
package ir.tapsell.plus.model;

public class DefaultErrorModel {
    private String message;

    public String getMessage() {
        return message;
    }
}
