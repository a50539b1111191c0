package com.app.weatherclock;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * Swipes the help pages from the caption text.
 */
public class PagerNavigatorStub extends HelpActivity.SwipeTouchListener {

    public final ViewPager pager;

    public PagerNavigatorStub(HelpActivity outer, Context ctx, ViewPager pager) {
        outer.super(ctx);
        this.pager = pager;
    }

    @Override
    public void onSwipeLeft() {
        pager.setCurrentItem(pager.getCurrentItem() + 1);
    }

    @Override
    public void onSwipeRight() {
        pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    @Override
    public void onSingleTap() {
    }

    @Override
    public void onDoubleTap() {
    }
}
