// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.advertiser.views.DilatingDotsProgressBar (not served): a loading indicator
// (three dots); f_2 holds its style values (colours, sizes, timing), of which a null keeps the default.
package ir.tapsell.sdk.advertiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DilatingDotsProgressBar extends View {
    private final f_2 style;

    public DilatingDotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr, f_2 style) {
        super(context, attrs, defStyleAttr);
        this.style = style;
    }

    public void showNow() {
        setVisibility(VISIBLE);
    }

    public void hideNow() {
        setVisibility(GONE);
    }

    public static class f_2 {
        private final Object[] values;

        public f_2(Object... values) {
            this.values = values;
        }
    }
}
