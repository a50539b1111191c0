// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.models.responseModels.subModels.KeyValuePair (not served).
package ir.tapsell.sdk.models.responseModels.subModels;

public class KeyValuePair<A, B> {
    private final A first;
    private final B second;

    public KeyValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
