/*
 * Shows a pull-to-refresh list of empty-vehicle entries, requested through EmptyCarPresent, which
 * answers through the EmptyCarView callbacks below. initView reads the stored token and identity,
 * builds the adapter with a dial-phone callback and starts a refresh. Each refresh resets state
 * and asks for page 1. A reply is parsed into EmptyCarInfo and either handed to the adapter or
 * turned into the adapter's no-data state. A failure containing "token无效" opens a re-login dialog
 * at most once per refresh, guarded by diaState.
 */
package com.syvofen.cargo.fgt.deal.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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
import com.syvofen.cargo.fgt.deal.adapter.CarSourceAdapter;
import com.syvofen.cargo.fgt.deal.entity.EmptyCarInfo;
import com.syvofen.cargo.fgt.deal.present.EmptyCarPresent;
import com.syvofen.cargo.fgt.deal.view.EmptyCarView;
import com.syvofen.cargo.fgt.login.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 车源
 */
public class CarSourceFragment extends BaseFragment implements EmptyCarView {

    /**
     * Assigned by CarSourceFragment_ViewBinding from the smart_refresh view of recycler_frag, so
     * it is null before binding and after unbind.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.smart_recycler)
    RecyclerView recyclerView;
    private CarSourceAdapter adapter;
    private LinearLayoutManager layoutManager;
    private EmptyCarPresent present;
    /**
     * Filled by storageTokenRead and sent with every list request; an empty string if nothing was
     * stored.
     */
    private String token = null;
    private String identityType = null;
    private int page = 1, lmtNum = 10;
    private boolean loading = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * True at start and after each refresh, false once the re-login dialog has been shown, so
     * repeated "token无效" failures do not stack dialogs.
     */
    private boolean diaState = true;

    public CarSourceFragment() {
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.recycler_frag;
    }

    public static CarSourceFragment newInstance() {
        return new CarSourceFragment();
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Must run before the adapter is built, because identityType is passed to its constructor
        // and would still be null otherwise.
        storageTokenRead();
        present = new EmptyCarPresent(this);
        adapter = new CarSourceAdapter(getActivity(),identityType);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnWidgetListener(new CarSourceAdapter.OnWidgetListener() {
            @Override
            public void OnContractClick(int position,String phone) {
                // A null or blank number only shows a "number not set" toast; otherwise
                // ACTION_DIAL opens the dialer with the number filled in, without placing the
                // call.
                if (phone == null || phone.trim().equals("")) {
                    ToastUtils.show("未设置手机号");
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);//调用拨打电话功能
                }
            }
        });
        //刷新
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every refresh restores diaState, page and loading to their start values before
                // requesting page 1.
                diaState = true;
                page = 1;
                loading = true;
                present.getCarSource(token, page);
                // The parameter shadows the field, so this checks the callback argument while the
                // finish calls go to the bound field; the spinner closes as soon as the request is
                // issued, not when the reply arrives.
                if (null != refreshLayout) {
                    CarSourceFragment.this.refreshLayout.finishRefresh();
                    CarSourceFragment.this.refreshLayout.finishLoadmore();
                }
            }
        });
    }


    private void storageTokenRead() {
        // Missing keys default to "", so a device with no saved login yields empty strings rather
        // than null.
        SharedPreferences sp = getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        this.identityType = sp.getString("loginIdentity", "");
        this.token = sp.getString("User_Token", "");
        Log.i("hhhh", "nnnnnnnnn");
    }


    /**
     * Shows the server message as title with "重新登录" as body; the dialog cannot be dismissed by
     * touching outside it.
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
                // Blanks the six stored login keys; commit writes them synchronously, so
                // LoginActivity starts with the cleared values, then the host activity is
                // finished.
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
        Log.i("kkkk", "YYYYYYYYYYYYYYYYYYYYY  ");
        // Closes both indicators first so they stop whatever the parse result is.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        EmptyCarInfo info = GsonTransUtils.GsonToBean(result, EmptyCarInfo.class);
        // An unparsable reply (null info) and an empty or null data list both end in getNoneData;
        // only a non-empty list reaches setData.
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
        // Failures without "token无效" are ignored, leaving the list as it was.
        if (result != null && result.contains("token无效")) {
            if (diaState) {
                remindCancel(result);
                ToastUtils.show(result);
                diaState = false;
            }
        }
    }

    /**
     * No load-more listener is registered in this fragment, so nothing here requests further
     * pages.
     */
    @Override
    public void getListDataMore(String result) {

    }

    @Override
    public void getListDataMoreFail(String result) {


    }
}
