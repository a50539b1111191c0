// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the FILL animation: an unselected ring of stroke width fills up to a solid dot.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class ArcDrawer extends BaseDrawer {

    public ArcDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    public void draw(Canvas canvas, AnimationValue value, int position, int x, int y) {
        float f = selection(value, position);
        int radius = style.getRadius();
        float stroke = style.getStroke() + (radius - style.getStroke()) * f;
        ring(canvas, x, y, radius, Math.max(stroke, 1), blend(f));
    }
}
