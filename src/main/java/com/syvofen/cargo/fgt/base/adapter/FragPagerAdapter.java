/*
 * Backs a pager with a list the caller supplies: page n is element n, and the page count is the
 * list size.
 */
package com.syvofen.cargo.fgt.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以给定的 Fragment 列表为页面的适配器
 */
public class FragPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is kept as passed, not copied, so a subclass can fill it after the super
     * constructor runs.
     */
    List<Fragment> fragments;

    public FragPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // With this behaviour only the page on screen is resumed; the other pages go no further
        // than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
