/*
 * Hosts the four bottom tabs and swaps their fragments inside main_content. Every tap goes through
 * onClick to showTab, which shows, adds or hides fragments in one transaction and recolours every
 * tab label. A tab's position in TAB_IDS is also the index newTab switches on and the suffix of
 * its "main_tab" tag, so all three must keep the same order.
 */
package com.syvofen.cargo.fgt;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.deal.DealFragment;
import com.syvofen.cargo.fgt.home.HomeFragment;
import com.syvofen.cargo.fgt.mine.MineFragment;
import com.syvofen.cargo.fgt.service.ServiceFragment;

/**
 * 主页面：底部四个标签（首页、交易中心、运单、我的），点击标签显示对应的 Fragment。
 * Each tab's fragment is created on its first show and then only hidden and shown again.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_deal,
            R.id.main_tab_service, R.id.main_tab_mine};

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /**
     * Any index other than 1, 2 or 3, including 0, yields the home fragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new DealFragment();
            case 2:
                return new ServiceFragment();
            case 3:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * Shows tab index, hides the others and colours the tab bar. Fragments are found by tag, so
     * those the manager restored after a recreation are reused.
     */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = fm.findFragmentByTag("main_tab" + i);
            if (i == index) {
                if (fragment == null) {
                    // Later calls look the fragment up by this tag, so each tab is added only once
                    // and afterwards is only shown or hidden.
                    ft.add(R.id.main_content, newTab(i), "main_tab" + i);
                } else {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
            // Each tab id must resolve to a TextView. The selected tab turns blue and the rest
            // take the normal text colour.
            TextView tab = findViewById(TAB_IDS[i]);
            tab.setTextColor(getResources().getColor(i == index ? R.color.bg_widget_blue : R.color.text_font));
        }
        // commitNow applies the transaction before returning, so a quick second tap already finds
        // the added fragment by its tag instead of adding a duplicate.
        ft.commitNow();
    }
}
