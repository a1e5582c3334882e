/*
 * Shows a title bar above three swipeable pages, with the tab strip bound to the pager. initView
 * sets up the bar first, then the tabs. The bar setup reads the stored phone from shared
 * preferences and uses it to choose the right-side title text, which opens
 * ReleaseCarDetailActivity when tapped. The back icon finishes the activity.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.adapter.PagingFreightAdapter;

import java.util.ArrayList;
import java.util.List;

public class FreightManagerActivity extends BaseActivity {
  @BindView(R.id.action_bar)
  TranslucentActionBar actionBar;
  @BindView(R.id.fgh_tab)
  TabLayout tab;
  @BindView(R.id.fgh_vp)
  ViewPager viewPager;

  /**
   * Set only by storageTokenRead; an empty string when nothing is stored under "User_Phone".
   */
  private String phone;

  @Override
  protected int getContentViewLayout() {
    return R.layout.activity_freight_manager;
  }

  @Override
  protected void initView() {
    initActionBar();
    initTab();
  }

  private void initActionBar() {
    if (actionBar != null) {
      actionBar.setContext(this);
      actionBar.setStatusBar(true);
      actionBar.setStatusBarColor(R.color.bg_bar_status_color);
      actionBar.setStatusBarTitleBgColor(R.color.bg_bg_white);
      actionBar.setTitle("车辆管理");
      actionBar.setTitleColor(R.color.text_font);
      actionBar.setStatusLine(false);

      // Must run before the comparison below, because phone stays null until this call assigns it.
      storageTokenRead();
      // One specific account gets no "add" button
      if (phone.equals("10000000000")) {
        actionBar.setRightTitle("");
      } else {
        actionBar.setRightTitle("添加");
      }
      actionBar.setTvRightColor(R.color.text_font);

      actionBar.setStatusLeftIcon(true);
      actionBar.getIconLeft().setImageResource(R.mipmap.ic_back_black);
      actionBar.setOnClickLeftIcon(this);
      actionBar.setOnClickRightTitle(this);

      actionBar.setOnRightTitleListener(new TranslucentActionBar.OnRightTitleListener() {
        @Override
        public void OnClickRightBtn() {
          Intent intent = new Intent(FreightManagerActivity.this, ReleaseCarDetailActivity.class);
          startActivity(intent);
        }
      });

      actionBar.setOnLeftIconListener(new TranslucentActionBar.OnLeftIconListener() {
        @Override
        public void OnClickLeftImg() {
          finish();
        }
      });
    }
  }

  /**
   * Reads "User_Phone" from the private "fgt_tran_tex" preferences file, falling back to an empty
   * string when the entry is absent.
   */
  private void storageTokenRead() {
    SharedPreferences prefsR = getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
    phone = prefsR.getString("User_Phone", "");
  }

  private void initTab() {
    List<String> mList = new ArrayList<>();
    mList.add("审核中");
    mList.add("已审核");
    mList.add("审核失败");
    // The three labels reach the adapter in this order. setupWithViewPager rebuilds the tab strip
    // from the pager's adapter, so it has to come after setAdapter.
    PagingFreightAdapter mAdapter = new PagingFreightAdapter(getSupportFragmentManager(),mList);
    viewPager.setAdapter(mAdapter);
    tab.setupWithViewPager(viewPager);
  }
}
