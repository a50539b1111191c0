// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the SCALE animation: the selected dot grows from the scaled size to full size while its colour changes.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class WedgeDrawer extends BaseDrawer {

    public WedgeDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    public void draw(Canvas canvas, AnimationValue value, int position, int x, int y) {
        float f = selection(value, position);
        float small = style.getRadius() * style.getScaleFactor();
        dot(canvas, x, y, small + (style.getRadius() - small) * f, blend(f));
    }
}
