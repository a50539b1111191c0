/*
 * Draws each indicator item at the coordinates PositionUtils computes from the shared DrawStyle,
 * and turns touch releases into page-click callbacks. The painter is built on the same config. For
 * each item setValues is called before drawing, so the painter works on that index and point.
 * Items counted as selected are drawn through the current animation value when one is set, and all
 * other items use the base drawing. The animation value and the click listener are set from
 * outside and may be null.
 */
package pageindicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import animdata.AnimationValue;
import animtype.AnimationType;
import indicator.DrawStyle;
import app.shape.ShapeRenderer;
import utils.PositionUtils;

public class IndicatorDrawer {

    public ShapeRenderer painter;
    public DrawStyle config;
    public AnimationValue animationValue;
    public ClickListener clickListener;

    public IndicatorDrawer(@NonNull DrawStyle config) {
        this.config = config;
        this.painter = new ShapeRenderer(config);
    }

    public void draw(@NonNull Canvas canvas) {
        int count = config.getCount();

        // Indices run from 0 to count - 1, so a count of 0 or less draws nothing.
        for (int i = 0; i < count; i++) {
            int x = PositionUtils.getXCoordinate(config, i);
            int y = PositionUtils.getYCoordinate(config, i);

            drawItem(canvas, i, x, y);
        }
    }

    public final void drawItem(@NonNull Canvas canvas, int i, int x, int y) {
        boolean isRtl = config.isRtl();
        int selectedPosition = config.getSelectedPosition();
        int selectingPosition = config.getSelectingPosition();
        int lastSelectedPosition = config.getLastSelectedPosition();

        // Without RTL an item counts as selected when it is the selected or the last selected
        // position; with RTL the selecting position replaces the last selected one. The
        // non-short-circuit | is true when either side is true.
        boolean selected =
                (!isRtl && (i == selectedPosition || i == lastSelectedPosition))
                        | (isRtl && (i == selectedPosition || i == selectingPosition));

        painter.setValues(i, x, y);

        // With no animation value, a selected item still gets the base drawing in its selected
        // form.
        if (animationValue != null && selected) {
            drawWithAnimation(canvas);
        } else {
            painter.drawBase(canvas, selected);
        }
    }

    /**
     * Picks one painter method per animation type and always passes the stored animation value;
     * NONE ignores it and draws a selected base item.
     */
    public final void drawWithAnimation(@NonNull Canvas canvas) {
        AnimationType animationType = config.getAnimationType();

        switch (animationType) {
            case NONE:
                painter.drawBase(canvas, true);
                break;

            case COLOR:
                painter.drawCircle(canvas, animationValue);
                break;

            case SCALE:
                painter.drawWedge(canvas, animationValue);
                break;

            case WORM:
                painter.drawSquare(canvas, animationValue);
                break;

            case SLIDE:
                painter.drawTriangle(canvas, animationValue);
                break;

            case FILL:
                painter.drawArc(canvas, animationValue);
                break;

            case THIN_WORM:
                painter.drawDiamond(canvas, animationValue);
                break;

            case DROP:
                painter.drawRing(canvas, animationValue);
                break;

            case SWAP:
                painter.drawPill(canvas, animationValue);
                break;

            case SCALE_DOWN:
                painter.drawLine(canvas, animationValue);
                break;
        }
    }

    /**
     * Negative positions from PositionUtils are dropped, so a tap that maps to no item fires
     * nothing.
     */
    public final void dispatchTap(float x, float y) {
        if (clickListener != null) {
            int position = PositionUtils.getPosition(config, x, y);

            if (position >= 0)
                clickListener.onPageClick(position);
        }
    }

    public void onTouchEvent(@Nullable MotionEvent event) {
        if (event == null)
            return;

        // Only the release of a touch counts as a tap; down and move events are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP)
            dispatchTap(event.getX(), event.getY());
    }

    public void setClickListener(@Nullable ClickListener listener) {
        clickListener = listener;
    }

    public void setAnimationValue(@Nullable AnimationValue value) {
        animationValue = value;
    }

    public interface ClickListener {
        void onPageClick(int position);
    }
}
