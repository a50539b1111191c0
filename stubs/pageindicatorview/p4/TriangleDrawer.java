// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the SLIDE animation: the selected dot slides over the unselected ones to the new page.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class TriangleDrawer extends BaseDrawer {

    public TriangleDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    public void draw(Canvas canvas, AnimationValue value, int x, int y) {
        dot(canvas, x, y, style.getRadius(), style.getUnselectedColor());
        float c = movingCoordinate(value);
        if (horizontal()) {
            dot(canvas, c, y, style.getRadius(), style.getSelectedColor());
        } else {
            dot(canvas, x, c, style.getRadius(), style.getSelectedColor());
        }
    }
}
