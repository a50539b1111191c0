package com.app.weatherclock;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two tabs of EqActivity: province alerts and the earthquake list.
 */
public class EqPagerAdapter extends FragmentPagerAdapter {

    public EqPagerAdapter(FragmentManager fm) {
        // Only the visible tab is resumed; the other stays merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the list, and getCount limits positions to 0 and 1.
        return position == 0 ? new EqProvFragment() : new EqLstFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
