/*
 * Creates every page fragment up front, one per title, and returns each page's title for the tab
 * strip. For example, three titles give fragments created with 1, 2 and 3.
 */
package com.syvofen.cargo.fgt.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvofen.cargo.fgt.home.fragment.FreightManagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理分页：每个标题一页，第 n 页（从 0 起）显示审核状态 n + 1 的车辆
 * （1 审核中，2 审核通过，3 审核失败）。
 */
public class PagingFreightAdapter extends FragPagerAdapter {

    private List<String> titles;

    public PagingFreightAdapter(FragmentManager fm, List<String> titles) {
        // The empty list handed to the parent is the same one the loop below fills.
        super(fm, new ArrayList<Fragment>());
        this.titles = titles;
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(FreightManagerFragment.newInstance(i + 1));
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
