// Stand-in for Tapsell SDK 4.7.4's obfuscated unit converter ir.tapsell.sdk.utils.h_2 (not served): a and b turn dp into pixels,
// c turns sp into pixels.
package ir.tapsell.sdk.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class h_2 {
    public static float a(Resources resources, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static float b(Resources resources, float dp) {
        return a(resources, dp);
    }

    public static float c(Resources resources, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics());
    }
}
