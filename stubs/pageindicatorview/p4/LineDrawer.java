// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the SCALE_DOWN animation: the selected dot shrinks to the scaled size while its colour changes.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class LineDrawer extends BaseDrawer {

    public LineDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    public void draw(Canvas canvas, AnimationValue value, int position, int x, int y) {
        float f = selection(value, position);
        float small = style.getRadius() * style.getScaleFactor();
        dot(canvas, x, y, style.getRadius() - (style.getRadius() - small) * f, blend(f));
    }
}
