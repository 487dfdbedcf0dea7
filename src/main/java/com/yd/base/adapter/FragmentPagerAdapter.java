/*
 * Backs a ViewPager with fragments supplied through addFragment. The framework reads pages through
 * getItem, getCount and getPageTitle, and reports the shown page through setPrimaryItem, which
 * this adapter records for getCurrentFragment.
 */
package com.yd.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments, with optional titles; only the current page is resumed. A page keeps its
 * view while its pager shows this adapter, and each page is known by its own instance, so a new
 * adapter on the same fragment manager shows its own new pages.
 */
public class FragmentPagerAdapter<F extends Fragment> extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * fragments and titles grow together in addFragment, so one index names a page and its title;
     * a null title is allowed.
     */
    private final List<F> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();
    private F currentFragment;

    public FragmentPagerAdapter(FragmentActivity activity) {
        this(activity.getSupportFragmentManager());
    }

    public FragmentPagerAdapter(Fragment fragment) {
        this(fragment.getChildFragmentManager());
    }

    private FragmentPagerAdapter(FragmentManager manager) {
        // With this behaviour only the primary page reaches RESUMED, and the other pages stop at
        // STARTED.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The framework builds each page's fragment tag from this id, so two different instances
        // get different tags even at the same position.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // kept: a page's view lives as long as its pager
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because the object the framework passes is the fragment that getItem
        // returned.
        currentFragment = (F) object;
        super.setPrimaryItem(container, position, object);
    }

    public void addFragment(F fragment) {
        addFragment(fragment, null);
    }

    public void addFragment(F fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** Index of the first page of that class, or -1. */
    public int getFragmentIndex(Class<? extends Fragment> clazz) {
        for (int i = 0; i < fragments.size(); i++) {
            // Names are compared, not Class objects, so a subclass does not match its parent
            // class.
            if (clazz.getName().equals(fragments.get(i).getClass().getName())) return i;
        }
        return -1;
    }

    public F getCurrentFragment() {
        return currentFragment;
    }
}
