// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// draws a dot at rest (the library's BasicDrawer), and holds what the animated drawers share.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import animtype.AnimationType;
import indicator.DrawStyle;
import indicator.Orientation;
import utils.PositionUtils;

public class BaseDrawer {

    protected final Paint paint;
    protected final DrawStyle style;

    public BaseDrawer(Paint paint, DrawStyle style) {
        this.paint = paint;
        this.style = style;
    }

    /** SCALE shows unselected dots smaller, SCALE_DOWN the selected one; FILL shows unselected dots as rings. */
    public void draw(Canvas canvas, int position, boolean selected, int x, int y) {
        float radius = style.getRadius();
        AnimationType type = style.getAnimationType();
        if ((type == AnimationType.SCALE && !selected) || (type == AnimationType.SCALE_DOWN && selected)) {
            radius *= style.getScaleFactor();
        }
        if (type == AnimationType.FILL && !selected && style.getStroke() > 0) {
            ring(canvas, x, y, radius, style.getStroke(), style.getUnselectedColor());
        } else {
            dot(canvas, x, y, radius, selected ? style.getSelectedColor() : style.getUnselectedColor());
        }
    }

    /** How far the dot at position is selected: the new page goes 0 to 1, the last page 1 to 0. */
    protected float selection(AnimationValue value, int position) {
        if (position == style.getSelectedPosition()) {
            return value.getFraction();
        }
        return position == style.getLastSelectedPosition() ? 1 - value.getFraction() : 0;
    }

    /** Centre of the dot at position along the main axis. */
    protected int mainCoordinate(int position) {
        return horizontal() ? PositionUtils.getXCoordinate(style, position) : PositionUtils.getYCoordinate(style, position);
    }

    /** Centre of the moving selection along the main axis, from the last page to the new one. */
    protected float movingCoordinate(AnimationValue value) {
        float from = mainCoordinate(style.getLastSelectedPosition());
        return from + (mainCoordinate(style.getSelectedPosition()) - from) * value.getFraction();
    }

    protected boolean horizontal() {
        return style.getOrientation() == Orientation.HORIZONTAL;
    }

    protected int blend(float fraction) {
        int from = style.getUnselectedColor();
        int to = style.getSelectedColor();
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            color |= Math.round(a + (b - a) * fraction) << shift;
        }
        return color;
    }

    protected void dot(Canvas canvas, float x, float y, float radius, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius, paint);
    }

    protected void ring(Canvas canvas, float x, float y, float radius, float stroke, int color) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(color);
        canvas.drawCircle(x, y, radius - stroke / 2, paint);
    }
}
