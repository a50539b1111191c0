// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the SWAP animation: the selected dot and the dot of the new page trade places.
package p4;

import android.graphics.Canvas;
import android.graphics.Paint;

import animdata.AnimationValue;
import indicator.DrawStyle;

public class PillDrawer extends BaseDrawer {

    public PillDrawer(Paint paint, DrawStyle style) {
        super(paint, style);
    }

    public void draw(Canvas canvas, AnimationValue value, int position, int x, int y) {
        float moving = movingCoordinate(value);
        boolean selected = position == style.getSelectedPosition();
        // the selected dot travels from the last page to the new one, the unselected one the other way
        float c = selected ? moving : mainCoordinate(style.getSelectedPosition())
                + mainCoordinate(style.getLastSelectedPosition()) - moving;
        int color = selected ? style.getSelectedColor() : style.getUnselectedColor();
        if (horizontal()) {
            dot(canvas, c, y, style.getRadius(), color);
        } else {
            dot(canvas, x, c, style.getRadius(), color);
        }
    }
}
