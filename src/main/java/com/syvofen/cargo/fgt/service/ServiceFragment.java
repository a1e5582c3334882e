/*
 * Shows the waybill tabs. initView sets up the action bar and fills the pager with four list
 * pages, one for each waybill state. The tap handler then keeps the tab highlight and the pager
 * page in step by index. The order of the tabs array in setOnClick must match the page order built
 * in initView, because tab i selects page i.
 */
package com.syvofen.cargo.fgt.service;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.adapter.FragPagerAdapter;
import com.syvofen.cargo.fgt.base.widget.CustomViewPager;
import com.syvofen.cargo.fgt.home.fragment.FrightPastNoteFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 运单标签页：待审核、待发货、运输中、已完成四个标签，各对应一页 FrightPastNoteFragment（0..3），
 * as FrightNoteActivity does.
 */
public class ServiceFragment extends BaseFragment {
    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;
    @BindView(R.id.note_to_audit)
    TextView noteAudit;
    @BindView(R.id.note_to_send)
    TextView noteToSend;
    @BindView(R.id.note_sending)
    TextView noteSending;
    @BindView(R.id.note_had_done)
    TextView hadDone;
    @BindView(R.id.deal_cnt_tab_viewpage)
    CustomViewPager viewPager;

    @Override
    protected int getContentViewLayout() {
        return R.layout.frag_service;
    }

    @Override
    protected void initView() {
        actionBar.setStatusBar(true);
        actionBar.setTitle("我的运单");
        actionBar.setStatusLeftIcon(false);
        // Page i is state i: 0 待审核, 1 待发货, 2 运输中, 3 已完成.
        List<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // newInstance receives the state index, so the page's position and its state are the
            // same number.
            mFragments.add(FrightPastNoteFragment.newInstance(i));
        }
        viewPager.setAdapter(new FragPagerAdapter(getChildFragmentManager(), mFragments));
        // A limit of 4 is more than the three other pages, so all four pages stay alive and
        // switching tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Highlights the tapped tab (blue background, white text), resets the other three and shows
     * its page.
     */
    @OnClick({R.id.note_to_audit, R.id.note_to_send, R.id.note_sending, R.id.note_had_done})
    public void setOnClick(View view) {
        TextView[] tabs = {noteAudit, noteToSend, noteSending, hadDone};
        for (int i = 0; i < tabs.length; i++) {
            // Every tap restyles all four tabs, so only the tapped one ends up highlighted. For
            // example, tapping 运输中 (index 2) turns it blue, turns the others white and shows page
            // 2.
            boolean selected = tabs[i].getId() == view.getId();
            tabs[i].setBackground(getResources().getDrawable(selected ? R.drawable.bg_tab_blue : R.drawable.bg_tab_white));
            tabs[i].setTextColor(getResources().getColor(selected ? R.color.text_font_white : R.color.text_font));
            if (selected) {
                viewPager.setCurrentItem(i);
            }
        }
    }
}
