// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.advertiser.views.DonutProgress (not served): the ring showing how much of the
// video has played; a_2 holds its style values (colours, stroke widths, text size), of which a null keeps the default.
package ir.tapsell.sdk.advertiser.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private final a_2 style;
    private int progress;

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr, a_2 style) {
        super(context, attrs, defStyleAttr);
        this.style = style;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, getMax()));
        invalidate();
    }

    public int getMax() {
        return 100;
    }

    public static class a_2 {
        private final Object[] values;

        public a_2(Object... values) {
            this.values = values;
        }
    }
}
