package ir.zalnetia.air_quality.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows android.app fragments as the pages of a support ViewPager, one page per tab of
 * MainActivity. Each page is tagged by the pager id and its position, so a page added once is
 * attached again instead of built anew.
 */
public abstract class FragmentPagerBase extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public FragmentPagerBase(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public abstract Fragment getFragment(int position);

    @Override
    public int getCount() {
        // Fixed at five pages, so getFragment must handle positions 0 to 4.
        return 5;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // One transaction gathers every add, attach and detach of an update pass; finishUpdate
        // commits it.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Uses the same tag form as the support FragmentPagerAdapter: position 2 in a pager with
        // id P is "android:switcher:P:2". AppRule.page looks pages up by this tag.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getFragment(position);
            transaction.add(container.getId(), fragment, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detach keeps the fragment in the manager without its view, so instantiateItem can attach
        // it again.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Allowing state loss lets a commit go through after the activity has saved its state.
            // executePendingTransactions creates the page views before isViewFromObject is asked.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A detached page has a null view and matches no view.
        return ((Fragment) object).getView() == view;
    }
}
