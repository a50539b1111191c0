// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the THIN_WORM animation: the worm at half the dot's thickness.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class DiamondDrawer extends SquareDrawer {

    public DiamondDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    @Override
    public void draw(Canvas canvas, AnimationValue value, int x, int y) {
        drawWorm(canvas, value, x, y, style.getRadius() / 2f);
    }
}
