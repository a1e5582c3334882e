/*
 * Presents four pages in a pager, switched by four text tabs. initView sets up the title bar,
 * whose back icon finishes the activity, then fills the pager with pages for indices 0 to 3.
 * setOnClick is wired to the four tabs. It repaints every tab so that only the tapped one is blue
 * with white text, then moves the pager to the page with the matching index.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.adapter.FragPagerAdapter;
import com.syvofen.cargo.fgt.base.widget.CustomViewPager;
import com.syvofen.cargo.fgt.home.fragment.FrightPastNoteFragment;

import java.util.ArrayList;
import java.util.List;

public class FrightNoteActivity extends BaseActivity {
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

  /**
   * Filled once in initView; list position is the page index that setOnClick passes to the pager.
   */
  private List<Fragment> mFragments = new ArrayList<>();

  @Override
  protected int getContentViewLayout() {
    return R.layout.activity_fright_note;
  }

  @Override
  protected void initView() {
    initActionBar();
    // The argument matches the page position: to-audit 0, to-send 1, sending 2, done 3, the same
    // indices setOnClick uses with setCurrentItem.
    mFragments.add(FrightPastNoteFragment.newInstance(0));
    mFragments.add(FrightPastNoteFragment.newInstance(1));
    mFragments.add(FrightPastNoteFragment.newInstance(2));
    mFragments.add(FrightPastNoteFragment.newInstance(3));
    viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), mFragments));
    // Opens on page 0 without a scroll animation.
    viewPager.setCurrentItem(0, false);
    // A limit of 4 exceeds the three neighbours any of the four pages can have, so every page
    // stays created while the user switches tabs.
    viewPager.setOffscreenPageLimit(4);
  }

  private void initActionBar() {
    if (actionBar != null) {
      actionBar.setContext(this);
      actionBar.setStatusBar(true);
      actionBar.setStatusBarColor(R.color.bg_bar_status_color);
      actionBar.setStatusBarTitleBgColor(R.color.bg_bg_white);
      actionBar.setTitle("我的运单");
      actionBar.setTitleColor(R.color.text_font);
      actionBar.setStatusLine(false);

      actionBar.setStatusLeftIcon(true);
      actionBar.getIconLeft().setImageResource(R.mipmap.ic_back_black);
      actionBar.setOnClickLeftIcon(this);

      actionBar.setOnLeftIconListener(new TranslucentActionBar.OnLeftIconListener() {
        @Override
        public void OnClickLeftImg() {
          finish();
        }
      });
    }
  }

  /**
   * Each case sets all four tabs: a white background with normal text for three of them, and a
   * blue background with white text for the tapped one. It then jumps to that tab's page. For
   * example, tapping note_sending turns that tab blue and calls setCurrentItem(2), which shows the
   * page built with newInstance(2). An id outside the four cases changes nothing.
   */
  @OnClick({R.id.note_had_done, R.id.note_sending, R.id.note_to_audit, R.id.note_to_send})
  public void setOnClick(View view) {
    // One handler serves all four tabs, so the branch is chosen by the clicked view's id.
    switch (view.getId()) {
      case R.id.note_had_done:
        noteAudit.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteToSend.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteSending.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        hadDone.setBackground(getResources().getDrawable(R.drawable.bg_tab_blue));
        noteAudit.setTextColor(getResources().getColor(R.color.text_font));
        noteToSend.setTextColor(getResources().getColor(R.color.text_font));
        noteSending.setTextColor(getResources().getColor(R.color.text_font));
        hadDone.setTextColor(getResources().getColor(R.color.text_font_white));
        // The one-argument setCurrentItem animates once the pager has been laid out, unlike the
        // initial setCurrentItem(0, false).
        viewPager.setCurrentItem(3);
        break;
      case R.id.note_sending:
        noteAudit.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteToSend.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteSending.setBackground(getResources().getDrawable(R.drawable.bg_tab_blue));
        hadDone.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteAudit.setTextColor(getResources().getColor(R.color.text_font));
        noteToSend.setTextColor(getResources().getColor(R.color.text_font));
        noteSending.setTextColor(getResources().getColor(R.color.text_font_white));
        hadDone.setTextColor(getResources().getColor(R.color.text_font));
        viewPager.setCurrentItem(2);
        break;
      case R.id.note_to_audit:
        noteAudit.setBackground(getResources().getDrawable(R.drawable.bg_tab_blue));
        noteToSend.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteSending.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        hadDone.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteAudit.setTextColor(getResources().getColor(R.color.text_font_white));
        noteToSend.setTextColor(getResources().getColor(R.color.text_font));
        noteSending.setTextColor(getResources().getColor(R.color.text_font));
        hadDone.setTextColor(getResources().getColor(R.color.text_font));
        viewPager.setCurrentItem(0);
        break;
      case R.id.note_to_send:
        noteAudit.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteToSend.setBackground(getResources().getDrawable(R.drawable.bg_tab_blue));
        noteSending.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        hadDone.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        noteAudit.setTextColor(getResources().getColor(R.color.text_font));
        noteToSend.setTextColor(getResources().getColor(R.color.text_font_white));
        noteSending.setTextColor(getResources().getColor(R.color.text_font));
        hadDone.setTextColor(getResources().getColor(R.color.text_font));
        viewPager.setCurrentItem(1);
        break;
      }
  }
}
