package com.app.weatherclock;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * Swipes the help pages from the caption text, as PagerNavigator does from the page indicator.
 */
public class PagerNavigatorStub extends PagerNavigator {

    /**
     * Inherits all behaviour, so swipes on the caption page the same way as swipes on the
     * indicator.
     */
    public PagerNavigatorStub(HelpActivity outer, Context ctx, ViewPager pager) {
        super(outer, ctx, pager);
    }
}
