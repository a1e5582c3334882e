/*
 * Builds the trading-centre screen: a titled action bar, two tab labels and a pager whose pages
 * depend on the stored login identity. initView first sets up the bar, then reads the identity
 * from shared preferences, then fills mFragments before handing it to the pager adapter, so the
 * read must come before the switch. Tapping a tab swaps the white and gray backgrounds and text
 * colours between the two labels and moves the pager to page 0 or 1.
 */
package com.syvofen.cargo.fgt.deal;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.syvofen.cargo.fgt.deal.fragment.CarSourceFragment;
import com.syvofen.cargo.fgt.deal.fragment.GoodsSourceFragment;

import java.util.ArrayList;
import java.util.List;

public class DealFragment extends BaseFragment {

    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;

    @BindView(R.id.deal_cnt_tab_gds)
    TextView gdsTab;   //tab按钮（货源）
    @BindView(R.id.deal_cnt_tab_car)
    TextView carTab;   //tab按钮（车源）

    @BindView(R.id.deal_cnt_tab_viewpage)
    CustomViewPager viewPager;  //加载页面的（货源和车源）

    /**
     * Pages handed to the pager adapter; initView fills it once with at most one fragment, chosen
     * by identityType.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    //区别 1 车主  2货主
    private String identityType = null;
    private String idtVerify = null;

    @Override
    protected int getContentViewLayout() {
        return R.layout.frag_deal;
    }

    @Override
    protected void initView() {
        initActionBar();

        // Must run before the switch below, which reads the identityType set here.
        storageTokenRead();

        //加载fragment
        if (identityType != null) {
            // Role "1" gets the car-source page and "2" the goods-source page; any other value,
            // including the empty default from the preferences, adds no page and leaves the pager
            // with nothing to show.
            switch (identityType) {
                case "1":
                    mFragments.add(CarSourceFragment.newInstance());
                    break;
                case "2":
                    mFragments.add(GoodsSourceFragment.newInstance());
                    break;
            }
        }

        viewPager.setAdapter(new FragPagerAdapter(getChildFragmentManager(), mFragments));

        //设置默认加载位置
        viewPager.setCurrentItem(0, false);
        viewPager.setOffscreenPageLimit(1);
    }

    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setStatusBar(true);
            actionBar.setTitle("交易中心");
            actionBar.setStatusLeftIcon(false);
        }
    }

    private void storageTokenRead() {
        // Both values come from the private preferences file "fgt_tran_tex"; a missing key yields
        // the empty string given as default, not null.
        SharedPreferences sp = getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = sp.getString("loginIdentity", "");   //用户身份
        idtVerify = sp.getString("identityType", "");  //用户身份是否认证
    }

    @OnClick({R.id.deal_cnt_tab_gds
            , R.id.deal_cnt_tab_car})
    public void setOnClick(View v) {
        // Each branch gives the tapped label the white background and normal text colour and the
        // other label the gray background and white text, then shows page 0 for goods or page 1
        // for cars.
        switch (v.getId()) {
            case R.id.deal_cnt_tab_gds:
                gdsTab.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
                carTab.setBackground(getResources().getDrawable(R.drawable.bg_tab_gray));

                gdsTab.setTextColor(getResources().getColor(R.color.text_font));
                carTab.setTextColor(getResources().getColor(R.color.text_font_white));
                viewPager.setCurrentItem(0);
                break;

            case R.id.deal_cnt_tab_car:
                gdsTab.setBackground(getResources().getDrawable(R.drawable.bg_tab_gray));
                carTab.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));

                gdsTab.setTextColor(getResources().getColor(R.color.text_font_white));
                carTab.setTextColor(getResources().getColor(R.color.text_font));
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
