// Stand-in for part of PageIndicatorView (com.romandanylyk:pageindicatorview 1.0.x), which no registry serves:
// the centre of each dot and the dot under a tap. Along the main axis each dot takes its diameter
// plus twice the stroke, with the padding between dots; across it, diameter plus stroke (twice
// that for DROP), as IndicatorMeasurer measures.
package utils;

import animtype.AnimationType;
import indicator.DrawStyle;
import indicator.Orientation;

public class PositionUtils {

    public static int getXCoordinate(DrawStyle style, int position) {
        boolean horizontal = style.getOrientation() == Orientation.HORIZONTAL;
        return style.getPaddingLeft() + (horizontal ? mainCoordinate(style, position) : crossSize(style) / 2);
    }

    public static int getYCoordinate(DrawStyle style, int position) {
        boolean horizontal = style.getOrientation() == Orientation.HORIZONTAL;
        return style.getPaddingTop() + (horizontal ? crossSize(style) / 2 : mainCoordinate(style, position));
    }

    /** The dot under (x, y), or -1 when the point is beside every dot. */
    public static int getPosition(DrawStyle style, float x, float y) {
        boolean horizontal = style.getOrientation() == Orientation.HORIZONTAL;
        float main = horizontal ? x - style.getPaddingLeft() : y - style.getPaddingTop();
        float cross = horizontal ? y - style.getPaddingTop() : x - style.getPaddingLeft();
        if (main < 0 || cross < 0 || cross > crossSize(style)) {
            return -1;
        }
        int position = (int) (main / (slot(style) + style.getPadding()));
        return position < style.getCount() ? position : -1;
    }

    static int slot(DrawStyle style) {
        return style.getRadius() * 2 + style.getStroke() * 2;
    }

    static int mainCoordinate(DrawStyle style, int position) {
        return style.getStroke() + style.getRadius() + position * (slot(style) + style.getPadding());
    }

    static int crossSize(DrawStyle style) {
        int size = style.getRadius() * 2 + style.getStroke();
        return style.getAnimationType() == AnimationType.DROP ? size * 2 : size;
    }
}
