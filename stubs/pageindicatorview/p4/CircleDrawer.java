// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the COLOR animation: the dot's colour moves between the unselected and the selected colour.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class CircleDrawer extends BaseDrawer {

    public CircleDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    public void draw(Canvas canvas, AnimationValue value, int position, int x, int y) {
        dot(canvas, x, y, style.getRadius(), blend(selection(value, position)));
    }
}
