/*
 * Shows a paged, pull-to-refresh list of freight sources, requested through SourceListPresent,
 * which answers through the SourceListView callbacks below. A refresh asks for page 1 and replaces
 * the list; pulling up asks for the next page while loading is true. An empty, unparsable or
 * failed extra page sets loading false, so later pulls only close the footer until a refresh
 * restores it. The two pick actions open ApplyOrdersActivity for the tapped order. Failures
 * containing "token invalid" text open a re-login dialog at most once per refresh.
 */
package com.syvofen.cargo.fgt.deal.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.deal.adapter.GoodsSourceAdapter;
import com.syvofen.cargo.fgt.deal.present.SourceListPresent;
import com.syvofen.cargo.fgt.deal.view.SourceListView;
import com.syvofen.cargo.fgt.home.activity.ApplyOrdersActivity;
import com.syvofen.cargo.fgt.home.entity.FreightSourceInfo;
import com.syvofen.cargo.fgt.login.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class GoodsSourceFragment extends BaseFragment implements SourceListView {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.smart_recycler)
    RecyclerView recyclerView;
    private GoodsSourceAdapter adapter;
    private LinearLayoutManager layoutManager;
    private SourceListPresent present;
    private String token = null, identityType = null;
    private int page = 1, lmtNum = 10;
    /**
     * True while more pages may exist; set true by each refresh and false by an empty, unparsable
     * or failed load-more reply.
     */
    private boolean loading = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Shared by both failure callbacks; reset on refresh and cleared once the re-login dialog
     * appears.
     */
    private boolean diaState = true;

    public GoodsSourceFragment() {
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.recycler_frag;
    }

    public static GoodsSourceFragment newInstance() {
        return new GoodsSourceFragment();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        present = new SourceListPresent(this);
        // Must come before the adapter is built, since identityType is passed to its constructor.
        storageTokenRead();
        adapter = new GoodsSourceAdapter(getActivity(), identityType);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnWidgetListener(new GoodsSourceAdapter.OnWidgetListener() {
            @Override
            public void OnStarPickClick(int position, String ordId) {
                Intent intent = new Intent(getActivity(), ApplyOrdersActivity.class);
                intent.putExtra("apy_type","1");
                intent.putExtra("order_id",ordId);
                startActivity(intent);
            }

            @Override
            public void OnGroupPickClick(int position, String ordId) {
                Intent intent = new Intent(getActivity(), ApplyOrdersActivity.class);
                intent.putExtra("apy_type","2");
                intent.putExtra("order_id",ordId);
                startActivity(intent);
            }
        });
        //刷新
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging so the next load-more asks for page 2, and re-allows both paging
                // and the re-login dialog.
                diaState = true;
                page = 1;
                loading = true;
                present.getGoodsSource(token, page);
                // The parameter shadows the field, so this checks the callback argument while the
                // finish calls go to the bound field; the spinner closes as soon as the request is
                // sent.
                if (null != refreshLayout) {
                    GoodsSourceFragment.this.refreshLayout.finishRefresh();
                    GoodsSourceFragment.this.refreshLayout.finishLoadmore();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                Log.i("hhh", "eeeeeeeeeeeeee " + page);
                // A failure does not roll page back; it clears loading instead.
                if (loading) {
                    page = page + 1;
                    present.getGoodsSourceMore(token, page);
                } else {
                    // With no request issued the footer must be closed here, otherwise it keeps
                    // spinning.
                    GoodsSourceFragment.this.refreshLayout.finishLoadmore();
                    Log.i("hhh", "aaaaaaaxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                }
                Log.i("hhh", "vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
            }
        });
    }

    /**
     * Missing keys default to "", so with no saved login the token and identity are empty strings.
     */
    private void storageTokenRead() {
        SharedPreferences sp = getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        this.identityType = sp.getString("loginIdentity", "");
        this.token = sp.getString("User_Token", "");
        Log.i("hhhh", "nnnnnnnnn");
    }

    /**
     * Title is the server message and body is "重新登录"; touches outside the dialog do not cancel it.
     */
    private void remindCancel(String s) {
        RemindDialog.Builder builder = new RemindDialog.Builder(getActivity());
        builder.setTitle(s);
        builder.setContent("重新登录");
        RemindDialog dialog = builder.Create();
        dialog.setCanceledOnTouchOutside(false);
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {
            @Override
            public void onClickListener() {
                // Blanks the six stored login keys; commit writes synchronously before
                // LoginActivity is started and the host activity finished.
                SharedPreferences sp = getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("User_Name", "");
                editor.putString("User_Phone", "");
                editor.putString("User_Token", "");
                editor.putString("User_Avatar", "");
                editor.putString("loginIdentity", "");
                editor.putString("identityType", "");
                editor.commit();
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running header or footer animation if the view is still bound.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void getListData(String result) {
        refreshLayout.finishRefresh();
        FreightSourceInfo info = GsonTransUtils.GsonToBean(result, FreightSourceInfo.class);
        // An unparsable reply (null info) and an empty or null list both give getNoneData; only a
        // non-empty list replaces the adapter's data.
        if (info != null) {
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
    public void getListDataFail(String result) {
        // Other failures are ignored and the current list stays on screen.
        if (result != null && result.contains("token无效")) {
            if (diaState) {
                remindCancel(result);
                ToastUtils.show(result);
                diaState = false;
            }
        }
    }

    @Override
    public void getListDataMore(String result) {
        // Closes the footer before parsing so it stops in every outcome.
        refreshLayout.finishLoadmore();
        FreightSourceInfo info = GsonTransUtils.GsonToBean(result, FreightSourceInfo.class);
        if (info != null) {
            if (info.getData() != null && info.getData().size() > 0) {
                // A non-empty extra page goes to setDataMore; loading stays true, so the next pull
                // asks for the following page.
                adapter.setDataMore(info.getData());
            } else {
                // An empty or null list ends paging until the next refresh.
                loading = false;
            }
        } else {
            // A reply that cannot be parsed also ends paging.
            loading = false;
        }
    }

    /**
     * Every load-more failure ends the footer and stops paging. Like getListDataFail, only a
     * "token无效" message prompts re-login, once per refresh.
     */
    @Override
    public void getListDataMoreFail(String result) {
        refreshLayout.finishLoadmore();
        loading = false;
        if (result != null && result.contains("token无效") && diaState) {
            remindCancel(result);
            ToastUtils.show(result);
            diaState = false;
        }
    }

}
