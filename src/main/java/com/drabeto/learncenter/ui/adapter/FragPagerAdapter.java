/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, with optional titles
 * taken from a parallel list at the same index. setPrimaryItem records the fragment the pager
 * treats as current, so other code can reach the visible page through currentFragment.
 */
package com.drabeto.learncenter.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per fragment, with optional tab titles. currentFragment is the page shown now.
 */
public class FragPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;
    /**
     * Null until the pager first calls setPrimaryItem; replaced on every page change.
     */
    public Fragment currentFragment;

    public FragPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    public FragPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page title is null; with titles, the list must be at least as long
        // as fragments, or get throws.
        return titles == null ? null : titles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }
}
