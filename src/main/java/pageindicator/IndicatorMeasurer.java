/*
 * Computes the indicator's size from the item count, radius, stroke and spacing in a DrawStyle,
 * then reconciles it with the parent's measure specs as a view's onMeasure would. The result is
 * written back into the config and also returned as a width-height pair.
 */
package pageindicator;

import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import animtype.AnimationType;
import indicator.DrawStyle;
import indicator.Orientation;

public class IndicatorMeasurer {

    public Pair<Integer, Integer> measure(@NonNull DrawStyle config, int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int count = config.getCount();
        int radius = config.getRadius();
        int stroke = config.getStroke();
        int padding = config.getPadding();

        int leftPadding = config.getPaddingLeft();
        int topPadding = config.getPaddingTop();
        int rightPadding = config.getPaddingRight();
        int bottomPadding = config.getPaddingBottom();

        int diameter = radius * 2;

        Orientation orientation = config.getOrientation();


        // With no items both sizes stay 0, so only the view padding added below contributes.
        if (count != 0) {
            // Along the main axis each item takes its diameter plus twice the stroke, with padding
            // only between items; across it the size is one diameter plus one stroke. For count 3,
            // radius 6, stroke 1 and padding 8: width 36 + 6 + 16 = 58, height 13.
            width = (diameter * count) + (stroke * 2 * count) + (padding * (count - 1));
            height = diameter + stroke;

            if (orientation != Orientation.HORIZONTAL) {
                //reverse width (height actually)
                int temp = width;
                width = height;
                height = temp;
            }
        }

        // DROP doubles the cross-axis size in either orientation.
        if (config.getAnimationType() == AnimationType.DROP) {
            if (orientation == Orientation.HORIZONTAL) {
                height *= 2;
            } else {
                width *= 2;
            }
        }

        width += rightPadding + leftPadding;
        height += topPadding + bottomPadding;

        // EXACTLY takes the spec size, AT_MOST caps the computed size at it, and UNSPECIFIED keeps
        // the computed size.
        if (widthMode != View.MeasureSpec.EXACTLY) {
            if (widthMode == View.MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        } else {
            width = widthSize;
        }

        if (heightMode != View.MeasureSpec.EXACTLY) {
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        } else {
            height = heightSize;
        }

        // Negative results, possible from a negative count, are raised to zero.
        if (width < 0)
            width = 0;

        if (height < 0)
            height = 0;

        config.setWidth(width);
        config.setHeight(height);

        return new Pair<>(width, height);
    }
}
