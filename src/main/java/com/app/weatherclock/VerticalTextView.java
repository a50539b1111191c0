/*
 * Replaces normal drawing with one call that lays the text along an upward vertical line at 9/11
 * of the view's width. super.onDraw is not called, so the usual horizontal text is never drawn.
 * The start point subtracts both paddings from the height, and the line ends at the top padding.
 */
package com.app.weatherclock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws its text along a vertical path, from bottom to top.
 */

public class VerticalTextView extends AppCompatTextView {

    public VerticalTextView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTextView(final Context context) {
        super(context);
    }

    @Override
    public void onDraw(final Canvas canvas) {

        final TextPaint textPaint = getPaint();
        final int color = getTextColors().getDefaultColor();

        final int mPaddingBottom = this.getPaddingBottom();
        final int mPaddingTop = this.getPaddingTop();

        final int width = getWidth();
        final int height = getHeight();

        textPaint.setColor(color);

        // For example, a width of 110 gives x = 90. The float cast keeps the division fractional.
        final float x = width*9/(float)11;

        final Path mPath = new Path();
        // For a height of 200 with top and bottom padding of 10, the line runs from y = 180 up to
        // y = 10, so the text reads bottom to top.
        mPath.moveTo(x , height - mPaddingTop - mPaddingBottom);
        mPath.lineTo(x , mPaddingTop);

        // Zero offsets put the text baseline directly on the path, starting at its bottom end.
        canvas.drawTextOnPath(getText().toString(), mPath, 0, 0, textPaint);

    }



}
