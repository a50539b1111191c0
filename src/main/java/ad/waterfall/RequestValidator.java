package ad.waterfall;

/**
 * Checks that a waterfall request is present.
 */
public class RequestValidator {

    /**
     * True for any non-null request; nothing else is checked.
     */
    public boolean isValid(WaterfallRequest waterfall) {
        return !(waterfall == null);
    }
}
