/*
 * Reads the PageIndicatorView XML attributes into a shared DrawStyle, supplying defaults and
 * clamping out-of-range values before each setter. readAttributes opens the styled attributes
 * once, passes the same TypedArray through four readers in a fixed order, then recycles it. The
 * order matters because readShape reads the animation type that readAnimation has just stored. The
 * two converters turn raw attribute integers into enum values and fall back to a default when the
 * integer is unknown.
 */
package pageindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.pageindicatorview.R;

import animtype.AnimationType;
import indicator.DrawStyle;
import indicator.Orientation;
import indicator.RtlMode;
import utils.DimensionUtils;

public class AttributeReader {

    /**
     * Shared with the caller; every read method writes its results here rather than returning
     * them.
     */
    public DrawStyle config;

    public AttributeReader(@NonNull DrawStyle config) {
        this.config = config;
    }

    /**
     * Maps the integer stored for piv_animationType by position, 0 through 9; any other value,
     * including negatives, yields NONE.
     */
    public final AnimationType toAnimationType(int value) {
        switch (value) {
            case 0:
                return AnimationType.NONE;
            case 1:
                return AnimationType.COLOR;
            case 2:
                return AnimationType.SCALE;
            case 3:
                return AnimationType.WORM;
            case 4:
                return AnimationType.SLIDE;
            case 5:
                return AnimationType.FILL;
            case 6:
                return AnimationType.THIN_WORM;
            case 7:
                return AnimationType.DROP;
            case 8:
                return AnimationType.SWAP;
            case 9:
                return AnimationType.SCALE_DOWN;
        }

        return AnimationType.NONE;
    }

    /**
     * Unlike the animation mapping, an unknown value falls back to Auto rather than to the
     * constant for 0.
     */
    public final RtlMode toRtlMode(int mode) {
        switch (mode) {
            case 0:
                return RtlMode.On;
            case 1:
                return RtlMode.Off;
            case 2:
                return RtlMode.Auto;
        }

        return RtlMode.Auto;
    }

    public void readAttributes(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PageIndicatorView, 0, 0);

        readCountAndSelection(typedArray);
        readColors(typedArray);
        // Must run before readShape, which zeroes the stroke unless the animation type stored here
        // is FILL.
        readAnimation(typedArray);
        readShape(typedArray);

        // Recycling hands the array back to the framework, so all reads must finish first and the
        // array must not be used afterward.
        typedArray.recycle();
    }

    public final void readAnimation(@NonNull TypedArray typedArray) {

        boolean interactiveAnimation = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_interactiveAnimation, false);

        long animationDuration = typedArray.getInt(R.styleable.PageIndicatorView_piv_animationDuration, 350);

        // Negative durations are clamped to zero; there is no upper bound.
        if (animationDuration < 0)
            animationDuration = 0;

        int attrAnimationType = typedArray.getInt(R.styleable.PageIndicatorView_piv_animationType, AnimationType.NONE.ordinal());
        AnimationType animationType = toAnimationType(attrAnimationType);

        // The default is the Off constant's ordinal, which then goes through toRtlMode like any
        // explicit value.
        int rtlModeVal = typedArray.getInt(R.styleable.PageIndicatorView_piv_rtl_mode, RtlMode.Off.ordinal());
        RtlMode rtlMode = toRtlMode(rtlModeVal);

        boolean fadeOnIdle = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_fadeOnIdle, false);

        // Unlike the animation duration, the idle duration is not clamped.
        long idleDuration = typedArray.getInt(R.styleable.PageIndicatorView_piv_idleDuration, 3000);

        config.setAnimationDuration(animationDuration);
        config.setInteractiveAnimation(interactiveAnimation);
        config.setAnimationType(animationType);
        config.setRtlMode(rtlMode);
        config.setFadeOnIdle(fadeOnIdle);
        config.setIdleDuration(idleDuration);
    }

    public final void readColors(@NonNull TypedArray typedArray) {
        // Both colors fall back to parsed ARGB strings when the attribute is unset.
        int unselectedColor = typedArray.getColor(R.styleable.PageIndicatorView_piv_unselectedColor, Color.parseColor("#33ffffff"));
        int selectedColor = typedArray.getColor(R.styleable.PageIndicatorView_piv_selectedColor, Color.parseColor("#ffffff"));

        config.setUnselectedColor(unselectedColor);
        config.setSelectedColor(selectedColor);
    }

    public final void readCountAndSelection(@NonNull TypedArray typedArray) {
        int viewPagerId = typedArray.getResourceId(R.styleable.PageIndicatorView_piv_viewPager, View.NO_ID);
        boolean autoVisibility = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_autoVisibility, true);
        boolean dynamicCount = typedArray.getBoolean(R.styleable.PageIndicatorView_piv_dynamicCount, false);
        int count = typedArray.getInt(R.styleable.PageIndicatorView_piv_count, -1);

        // -1 marks an absent attribute and is replaced by three; an explicit 0 or any other
        // negative count is kept as given.
        if (count == -1) {
            count = 3; //default count = 3
        }

        int selectedPosition = typedArray.getInt(R.styleable.PageIndicatorView_piv_select, 0);
        // Clamps the initial selection into [0, count - 1]; for example count 5 and piv_select 9
        // give 4. With a count of 0 or less only the negative check applies.
        if (selectedPosition < 0) {
            selectedPosition = 0;
        } else if (count > 0 && selectedPosition > count - 1) {
            selectedPosition = count - 1;
        }

        config.setViewPagerId(viewPagerId);
        config.setAutoVisibility(autoVisibility);
        config.setDynamicCount(dynamicCount);
        config.setCount(count);
        config.setSelectedPosition(selectedPosition);
        // All three positions start equal, so drawing marks a single item as selected until the
        // selection changes.
        config.setSelectingPosition(selectedPosition);
        config.setLastSelectedPosition(selectedPosition);
    }

    public final void readShape(@NonNull TypedArray typedArray) {
        // Only a stored 0 maps to HORIZONTAL; every other value gives VERTICAL.
        Orientation orientation = typedArray
                .getInt(R.styleable.PageIndicatorView_piv_orientation, Orientation.HORIZONTAL.ordinal()) == 0 ?
                Orientation.HORIZONTAL : Orientation.VERTICAL;

        // Dimensions arrive in pixels as floats and are truncated to int; a negative radius or
        // padding becomes zero.
        int radius = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_radius, DimensionUtils.dpToPx(6));
        if (radius < 0) {
            radius = 0;
        }

        int padding = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_padding, DimensionUtils.dpToPx(8));
        if (padding < 0) {
            padding = 0;
        }

        float scaleFactor = typedArray.getFloat(R.styleable.PageIndicatorView_piv_scaleFactor, 0.7f);

        // Clamps the scale factor into [0.3, 1]; 0.1 becomes 0.3 and 1.5 becomes 1.
        if (scaleFactor < 0.3f) {
            scaleFactor = 0.3f;
        } else if (scaleFactor > 1) {
            scaleFactor = 1;
        }

        int stroke = (int) typedArray.getDimension(R.styleable.PageIndicatorView_piv_strokeWidth, DimensionUtils.dpToPx(1)); //default = 1
        // The stroke never exceeds the radius; for example radius 6 and stroke 10 give 6, before
        // the FILL check below may zero it.
        if (stroke > radius)
            stroke = radius;

        // stroke only applies to the fill animation
        stroke = config.getAnimationType() == AnimationType.FILL ? stroke : 0;

        config.setRadius(radius);
        config.setOrientation(orientation);
        config.setPadding(padding);
        config.setScaleFactor(scaleFactor);
        config.setStroke(stroke);
    }
}
