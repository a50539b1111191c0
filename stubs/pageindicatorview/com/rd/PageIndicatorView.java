// Stand-in for PageIndicatorView's view (com.rd.PageIndicatorView, com.romandanylyk:pageindicatorview
// 1.0.x), which no registry serves. It joins the library's parts in the tree: AttributeReader reads
// the piv_* attributes, IndicatorMeasurer measures, IndicatorDrawer draws and maps taps to pages, and
// AdWrapper (the library's animation manager) plays each page change.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.wrapper.AdWrapper;
import indicator.DrawStyle;
import pageindicator.AttributeReader;
import pageindicator.IndicatorDrawer;
import pageindicator.IndicatorMeasurer;

public class PageIndicatorView extends View {

    private final DrawStyle style = new DrawStyle();
    private final IndicatorMeasurer measurer = new IndicatorMeasurer();
    private final IndicatorDrawer drawer;
    private final AdWrapper animation;
    private ViewPager viewPager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new AttributeReader(style).readAttributes(context, attrs);
        drawer = new IndicatorDrawer(style);
        drawer.setClickListener(position -> {
            if (viewPager != null) {
                viewPager.setCurrentItem(toPage(position));
            }
        });
        animation = new AdWrapper(style, value -> {
            drawer.setAnimationValue(value);
            invalidate();
        });
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        style.setCount(adapter != null ? adapter.getCount() : 0);
        int position = toPage(pager.getCurrentItem());
        style.setSelectedPosition(position);
        style.setSelectingPosition(position);
        style.setLastSelectedPosition(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                animation.stop();
                int position = toPage(page);
                style.setLastSelectedPosition(style.getSelectedPosition());
                style.setSelectingPosition(position);
                style.setSelectedPosition(position);
                animation.release();
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    /** Dots run right to left in RTL, so a page and its dot mirror each other (both ways). */
    private int toPage(int position) {
        return style.isRtl() ? style.getCount() - 1 - position : position;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        style.setPaddingLeft(getPaddingLeft());
        style.setPaddingTop(getPaddingTop());
        style.setPaddingRight(getPaddingRight());
        style.setPaddingBottom(getPaddingBottom());
        Pair<Integer, Integer> size = measurer.measure(style, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size.first, size.second);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawer.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        drawer.onTouchEvent(event);
        return true;
    }
}
