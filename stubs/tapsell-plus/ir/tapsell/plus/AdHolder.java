// Stand-in for Tapsell Plus SDK 2.1.7 ir.tapsell.plus.AdHolder (not served): the container and layout a native ad is shown in.
package ir.tapsell.plus;

import android.view.ViewGroup;

public class AdHolder {
    private final ViewGroup container;
    private final int layoutId;

    AdHolder(ViewGroup container, int layoutId) {
        this.container = container;
        this.layoutId = layoutId;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
