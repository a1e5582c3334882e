package com.syvofen.cargo.fgt.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syvofen.cargo.fgt.home.fragment.FreightManagerFragment;

import java.util.List;

/**
 * 车辆管理分页：每个标题一页，第 n 页（从 0 起）显示审核状态 n + 1 的车辆
 * （1 审核中，2 审核通过，3 审核失败）。
 */
public class PagingFreightAdapter extends FragmentPagerAdapter {

    private List<String> titles;

    public PagingFreightAdapter(FragmentManager fm, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FreightManagerFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
