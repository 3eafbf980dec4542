/*
 * Maps pager positions to newly built fragments: 0 gives the main page, 1 stations, 2 last, 3 map
 * and 4 text. Every call to getFragment builds a fresh instance through newInstance rather than
 * reusing one.
 */
package ir.zalnetia.air_quality.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import ir.zalnetia.air_quality.fragment.LastFragment;
import ir.zalnetia.air_quality.fragment.MainFragment;
import ir.zalnetia.air_quality.fragment.MapFragment;
import ir.zalnetia.air_quality.fragment.StationsFragment;
import ir.zalnetia.air_quality.fragment.TextFragment;

public final class PageAdapter extends FragmentPagerBase {
    public PageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0: {
                fragment = MainFragment.newInstance();
                break;
            }

            case 1: {
                fragment = StationsFragment.newInstance();
                break;
            }

            case 2: {
                fragment = LastFragment.newInstance();
                break;
            }

            case 3: {
                fragment = MapFragment.newInstance();
                break;
            }

            case 4: {
                fragment = TextFragment.newInstance();
                break;
            }

            // A position outside 0 to 4, for example 7, yields another main fragment instead of
            // throwing an error.
            default: {
                fragment = MainFragment.newInstance();
                break;
            }
        }

        return fragment;
    }
}
