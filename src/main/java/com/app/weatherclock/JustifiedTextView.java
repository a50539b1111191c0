package com.app.weatherclock;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose lines are justified between both edges, aligned to the chosen side.
 */
public class JustifiedTextView extends AppCompatTextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Words are justified only on Android 8 and later; older devices show ragged lines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    public void setLineSpacing(int spacing) {
        // spacing is extra pixels added between lines, and the multiplier 1 keeps the normal line
        // height.
        setLineSpacing(spacing, 1f);
    }

    public void setAlignment(Paint.Align align) {
        // Anything other than RIGHT or CENTER, null included, aligns left.
        setGravity(align == Paint.Align.RIGHT ? Gravity.RIGHT : align == Paint.Align.CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);
    }

    public void setTypeFace(Typeface typeface) {
        setTypeface(typeface);
    }
}
