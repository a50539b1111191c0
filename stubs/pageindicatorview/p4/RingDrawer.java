// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the DROP animation: the selected dot leaves its row, arcs over it by one radius and drops onto the new page.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class RingDrawer extends BaseDrawer {

    public RingDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    public void draw(Canvas canvas, AnimationValue value, int x, int y) {
        dot(canvas, x, y, style.getRadius(), style.getUnselectedColor());
        float c = movingCoordinate(value);
        float lift = (float) (style.getRadius() * Math.sin(Math.PI * value.getFraction()));
        if (horizontal()) {
            dot(canvas, c, y - lift, style.getRadius(), style.getSelectedColor());
        } else {
            dot(canvas, x - lift, c, style.getRadius(), style.getSelectedColor());
        }
    }
}
