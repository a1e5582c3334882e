/*
 * Shows one freight note's details and plans a driving route between its start and destination on
 * the navigation SDK's map. onCreate reads the note and its state from the intent and fills the
 * text views. It then moves the SDK's map view into map_container, parses both coordinate strings
 * into route nodes and calls routePlan; the retry layout can call routePlan again with the same
 * nodes. routePlan sets the vehicle number and passes a main-looper Handler to the route planner,
 * which adds a route result fragment on success. onResume and onPause forward to the map manager,
 * and onDestroy empties the map container.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRoutePlanManager;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.home.entity.FrightNoteInfo;
import com.syvofen.cargo.fgt.sdk.DemoRouteResultFragment;

import java.util.ArrayList;
import java.util.List;

public class FrightNoteDetailActivity extends FragmentActivity {

    private Unbinder unbinder;
    /**
     * Overwritten in onCreate by the intent extra, so it is null when that extra is absent; a null
     * state takes the departure-date branch.
     */
    private String noteState = "3";
    /**
     * Stays null when no note was passed, and then nothing past the action bar is filled in.
     */
    private FrightNoteInfo.DataBean info = null;
    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;

    @BindView(R.id.ft_detail_time)
    TextView ftTime;

    @BindView(R.id.ft_detail_cnee_name)
    TextView noteCnee;
    @BindView(R.id.ft__detail_liv_phone)
    TextView livPhone;
    @BindView(R.id.ft_detail_addre)
    TextView detailAddre;

    //初始化ActionBar
    private void initActionBar() {
        // actionBar is only set once the view binding in onCreate has run, so this method must be
        // called after ButterKnife.bind.
        if (actionBar != null) {
            actionBar.setContext(this);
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



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fright_note_detail);
        // Binding comes before initActionBar and the text updates because all of them use the
        // injected fields.
        unbinder = ButterKnife.bind(this);
        initActionBar();
        noteState = getIntent().getStringExtra("shipping list_state");
        info = (FrightNoteInfo.DataBean) getIntent().getSerializableExtra("shippinf_info");
        if (info != null) {
            // State "3" replaces the time line with a delivered label; any other value, including
            // null, shows the loading end time as the departure date.
            if (noteState != null && noteState.equals("3")) {
                ftTime.setText("已送达");
            } else {
                String readTime = "出发日期：" + info.getCategory().getLoading_end_time();
                ftTime.setText(readTime);
            }
            String cneeName = "收货人姓名：" + info.getCategory().getConsignee();
            noteCnee.setText(cneeName);
            String cneePhone = info.getCategory().getConsignee_phone();
            livPhone.setText(cneePhone);
            // Built as start land plus shipping address, a dash separator, then terminus plus
            // receiving address, with no spaces added.
            String detailAddress = "详细地址：" + info.getCategory().getStart_land() + info.getCategory().getShipping_address() + "————" + info.getCategory().getTermini() + info.getCategory().getReceiving_address();
            detailAddre.setText(detailAddress);

            //显示百度导航地图
            ViewGroup viewGroup = (ViewGroup) findViewById(R.id.map_container);
            // The map manager hands out a map view that this screen only borrows. A View can have
            // just one parent, so addView would throw if the view were still attached to another
            // screen's container.
            View mapView = BaiduNaviManagerFactory.getMapManager().getMapView();
            if (mapView != null && mapView.getParent() != null) {
                // 使用BNMapView前，请先从原有父布局中移除
                ((ViewGroup) mapView.getParent()).removeView(mapView);
            }
            viewGroup.addView(mapView);

            // Coordinates are stored as "longitude,latitude": "12.5,34.75" splits to longitude
            // 12.5 at index 0 and latitude 34.75 at index 1, which matches the builders below.
            String[] appStartPosition = info.getCategory().getStart_land_latitude().split(",");
            String[] appEndPosition = info.getCategory().getTermini_latitude().split(",");
            Log.i("hhhh", "yyyyyyyyyyyyyyy   ");
            LinearLayout ll_retry = (LinearLayout) findViewById(R.id.ll_retry);
            // A string with no comma splits into one part and fails this check. A part that is not
            // a number makes parseDouble throw.
            if (appStartPosition.length > 1 && appEndPosition.length > 1){
                //设置百度地图的起始点和目的地
                final BNRoutePlanNode sNode = new BNRoutePlanNode.Builder()
                        .latitude(Double.parseDouble(appStartPosition[1]))
                        .longitude(Double.parseDouble(appStartPosition[0]))
                        .name(info.getCategory().getStart_land())
                        .description(info.getCategory().getStart_land())
                        .coordinateType(2)
                        .build();
                final BNRoutePlanNode eNode = new BNRoutePlanNode.Builder()
                        .latitude(Double.parseDouble(appEndPosition[1]))
                        .longitude(Double.parseDouble(appEndPosition[0]))
                        .name(info.getCategory().getTermini())
                        .description(info.getCategory().getTermini())
                        .coordinateType(2)
                        .build();
                // Retry recomputes the route with the same two nodes and does not read the note
                // again.
                ll_retry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新算路
                        routePlan(sNode, eNode);
                    }
                });
                routePlan(sNode, eNode);
            }else {
                // The start check runs first, so when both coordinates are missing only the start
                // message is shown.
                if (appStartPosition.length <= 1) {
                    ToastUtils.show("未获取到起始地经纬度");
                    Log.i("hhhh", "kkkkkkkkkkkkkkk   ");
                } else {
                    ToastUtils.show("未获取到目的地经纬度");
                    Log.i("hhhh", "gggggggggggggg   ");
                }
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaiduNaviManagerFactory.getMapManager().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaiduNaviManagerFactory.getMapManager().onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaches the shared map view, which would otherwise keep this screen's views alive.
        ((ViewGroup) findViewById(R.id.map_container)).removeAllViews();
        super.onDestroy();
    }

    /**
     * 开始算路
     */
    private void routePlan(BNRoutePlanNode sNode, BNRoutePlanNode eNode) {
        // The planner takes the nodes in order: index 0 is the origin and index 1 the destination.
        List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
        list.add(sNode);
        list.add(eNode);
        // 设置车牌号
        BaiduNaviManagerFactory.getCommonSettingManager().setCarNum(this,info.getVehicle_number());
        BaiduNaviManagerFactory.getRoutePlanManager().routeplan(list, 1, null,
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_START:
                                //开始算路
                                Toast.makeText(getApplicationContext(), "算路开始", Toast.LENGTH_SHORT).show();
                                break;
                            case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_SUCCESS: {
                                //路线规划成功
                                Toast.makeText(getApplicationContext(), "算路成功", Toast.LENGTH_SHORT).show();
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                FragmentTransaction transaction = fragmentManager.beginTransaction();
                                DemoRouteResultFragment mDemoRouteResultFragment = new DemoRouteResultFragment();
                                transaction.add(R.id.fragment_content, mDemoRouteResultFragment, "RouteResult");
                                // Allowing state loss lets a result that arrives after the
                                // activity's state was saved still commit instead of throwing.
                                // Each success adds a new fragment under the "RouteResult" tag.
                                transaction.commitAllowingStateLoss();
                                break;
                            }
                            case IBNRoutePlanManager.MSG_NAVI_ROUTE_PLAN_FAILED:
                                //算路失败
                                Toast.makeText(getApplicationContext(), "算路失败", Toast.LENGTH_SHORT).show();
                                break;
                            // Route-planner messages other than start, success and failure are
                            // ignored.
                            default:
                                break;
                        }
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
