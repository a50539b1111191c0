// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the WORM animation: the selection stretches its head to the new page, then pulls its tail after it.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class SquareDrawer extends BaseDrawer {

    public SquareDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    public void draw(Canvas canvas, AnimationValue value, int x, int y) {
        drawWorm(canvas, value, x, y, style.getRadius());
    }

    /** halfThickness is the worm's half-size across the main axis. */
    protected void drawWorm(Canvas canvas, AnimationValue value, int x, int y, float halfThickness) {
        int radius = style.getRadius();
        dot(canvas, x, y, radius, style.getUnselectedColor());
        float from = mainCoordinate(style.getLastSelectedPosition());
        float to = mainCoordinate(style.getSelectedPosition());
        float f = value.getFraction();
        float head = from + (to - from) * Math.min(1, f * 2);
        float tail = from + (to - from) * Math.max(0, f * 2 - 1);
        float start = Math.min(head, tail) - radius;
        float end = Math.max(head, tail) + radius;
        RectF rect = horizontal()
                ? new RectF(start, y - halfThickness, end, y + halfThickness)
                : new RectF(x - halfThickness, start, x + halfThickness, end);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(style.getSelectedColor());
        canvas.drawRoundRect(rect, halfThickness, halfThickness, paint);
    }
}
