/*
 * Lists orders waiting for acceptance review in a pull-to-refresh list and lets the user confirm
 * one. initView reads the stored login data, switches between the list and an empty placeholder,
 * then wires the adapter and refresh listeners. Those listeners ask OrderReviewPresent for page 1
 * or the next page, and the presenter answers through the OrderReviewView callbacks, which fill or
 * extend the adapter. Confirming an order sends the request after a one-second delay and reloads
 * page 1 on success. A failure whose text contains the token-invalid marker opens a re-login
 * dialog that clears the stored login.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.home.adapter.OrderReviewAdapter;
import com.syvofen.cargo.fgt.home.entity.OrderReviewInfo;
import com.syvofen.cargo.fgt.home.present.OrderReviewPresent;
import com.syvofen.cargo.fgt.home.view.OrderReviewView;
import com.syvofen.cargo.fgt.login.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OrderReviewActivity extends BaseActivity implements OrderReviewView {

    private String token = null;
    private OrderReviewPresent present = null;

    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.od_rev_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.iv_noData)
    ImageView ivNoData;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private OrderReviewAdapter adapter;
    private LinearLayoutManager layoutManager;

    private String identityType = null;
    /**
     * Page number of the next list request: reset to 1 by a pull refresh or a confirmation, raised
     * by one on each load-more while loading is true.
     */
    private int page = 1;
    private int lmtNum = 10;
    /**
     * Whether load-more may still request pages. It is cleared by an empty or failed extra page
     * and set again only by a pull refresh.
     */
    private boolean loading = true;

    /**
     * Used only to delay the confirmation request; onDestroy drops its pending callbacks so a
     * queued confirmation does not run after the screen is gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

        }
    };
    /**
     * Lets the re-login dialog open once per refresh cycle. It is cleared when the dialog opens
     * and set again on the next pull refresh.
     */
    private boolean diaState = true;
    private String phone;

    //初始化ActionBar
    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setStatusBar(true);
            actionBar.setTitle("接单审核");
            actionBar.setStatusLeftIcon(true);
            actionBar.setOnClickLeftIcon(this);
            actionBar.setOnLeftIconListener(new TranslucentActionBar.OnLeftIconListener() {
                @Override
                public void OnClickLeftImg() {
                    finish();
                }
            });
        }
    }

    private void storageTokenRead() {
        SharedPreferences sps = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE);
        // Missing keys come back as empty strings, so these fields are never null once this method
        // has run.
        identityType = sps.getString("loginIdentity", "");
        token = sps.getString("User_Token", "");
        phone = sps.getString("User_Phone", "");
        Log.i("hhhh", "nnnnnnnnn  ");
    }


    @SuppressLint("WrongConstant")
    private void initDataRew() {
        present = new OrderReviewPresent(this);
        adapter = new OrderReviewAdapter(this);
        page = 1;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnWidgetClickListener(new OrderReviewAdapter.OnWidgetClickListener() {
            @Override
            public void OnWidgetClick(int position, String id) {
                Log.i("hhhh", "ssssss  " + "   id   " + id);
                showWaitingDialog("正在提交");
                // The confirmation request goes out 1000 ms after the click, while the waiting
                // dialog is already visible; hideWaitingDialog runs in either confirmation
                // callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        present.getOrderReviewAffirm(token, id);
                    }
                }, 1000);

            }
        });

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                diaState = true;
                loading = true;
                page = 1;
                present.getOrderReviewList(token, page);
                // The refresh animation is closed right after the request is sent, without waiting
                // for the response.
                initCancelAnim();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.i("hhh", "eeeeeeeeeeeeee " + page);
                // Example: with page 1 and loading true, a pull requests page 2. If page 2 comes
                // back empty, loading turns false and later pulls only close the animation.
                if (loading) {
                    // The increment stays even if that request fails.
                    page += 1;
                    present.getOrderReviewListMore(token, page);
                } else {
                    Log.i("hhh", "aaaaaaaxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                }
                initCancelAnim();
            }
        });

    }

    //退出之后或者刷新后关闭刷新动画
    private void initCancelAnim() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    protected void initView() {
        initActionBar();
        // Must run before initDataRew, whose listeners send the token field and whose callbacks
        // use it.
        storageTokenRead();
        // For this stored phone value the list is hidden and the placeholder shown, yet
        // initDataRew still wires the list and starts the automatic refresh.
        if (phone.equals("10000000000")){
            refreshLayout.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
        }else {
            refreshLayout.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
        }
        initDataRew();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_order_review;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any confirmation still queued by the one-second delay.
        handler.removeCallbacksAndMessages(null);
        initCancelAnim();
    }

    /**
     * token过期重新登录
     */
    private void remindCancel(String msg) {
        RemindDialog.Builder builder = new RemindDialog.Builder(this);
        builder.setTitle(msg);
        builder.setContent("重新登录");
        RemindDialog dialog = builder.Create();
        dialog.setCanceledOnTouchOutside(false);
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {
            @Override
            public void onClickListener() {
                //清理本地存储数据
                SharedPreferences sp = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("User_Name", "");
                editor.putString("User_Phone", "");
                editor.putString("User_Token", "");
                editor.putString("User_Avatar", "");
                editor.putString("loginIdentity", "");
                editor.putString("identityType", "");
                // commit writes synchronously, so the cleared login values are on disk before the
                // login screen starts.
                editor.commit();
                dialog.dismiss();
                Intent intent = new Intent(OrderReviewActivity.this, LoginActivity.class);
                //清除栈中位于登录页之上的页面
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void getApplyOrder(String response) {
        OrderReviewInfo info = GsonTransUtils.GsonToBean(response, OrderReviewInfo.class);
        if (info != null) {
            // A null parse result and an empty data list both show the adapter's empty state
            // instead of the old rows.
            if (info.getData() != null && info.getData().size() > 0) {
                adapter.setData(info.getData());
            } else {
                adapter.getNoneData();
            }
        } else {
            adapter.getNoneData();
        }
    }

    @Override
    public void getApplyOrderFail(String response) {
        ToastUtils.show(response);
        //判断token是否过期，若过期则重新登录
        adapter.getNoneData();
        if (response != null) {
            // Only responses containing this text count as an expired token; diaState keeps
            // repeated failures from opening several dialogs.
            if (response.contains("token无效") && diaState) {
                remindCancel(response);
                diaState = false;
            }
        }
        ToastUtils.show(response);
    }

    @Override
    public void getApplyOrderMore(String response) {
        OrderReviewInfo info = GsonTransUtils.GsonToBean(response, OrderReviewInfo.class);
        if (info != null) {
            if (info.getData() != null && info.getData().size() > 0) {
                adapter.setDataMore(info.getData());
            } else {
                // An empty extra page means there is nothing more, so further load-more pulls stop
                // requesting.
                loading = false;
            }
        } else {
            loading = false;
        }

    }

    @Override
    public void getApplyOrderMoreFail(String response) {
        // Any failure of an extra page also stops paging until the next pull refresh.
        loading = false;
        if (response != null) {
            if (response.contains("token无效") && diaState) {
                remindCancel(response);
                diaState = false;
            }
        }
        ToastUtils.show(response);

    }

    @Override
    public void getAffirmOrder(String response) {
        Log.i("hhhh", "KKKKKK   ");
        hideWaitingDialog();
        ResponseInfo res = GsonTransUtils.GsonToBean(response, ResponseInfo.class);
        if (res != null) {
            ToastUtils.show(res.getMessage());
            // After a confirmation the list is reloaded from page 1 so the confirmed order drops
            // out; loading is not reset here.
            page = 1;
            present.getOrderReviewList(token, page);
        }
    }

    @Override
    public void getAffirmOrderFail(String response) {
        // The waiting dialog opened by the click is closed on failure as well as on success.
        hideWaitingDialog();
        ToastUtils.show(response);
    }
}
