/*
 * Shows the goods sources the shipper has published in a list with pull-to-refresh and load-more.
 * initView reads the stored identity and token, then builds the presenter and adapter and starts
 * an automatic refresh. A refresh asks the presenter for page 1 and load-more asks for the next
 * page; the presenter answers through the four view callbacks, which replace or extend the
 * adapter's rows. The listeners and callbacks share the page, loading and diaState fields, and an
 * invalid-token failure opens a dialog that wipes the stored login and goes to the login screen.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.home.adapter.SourceIssueShipperAdapter;
import com.syvofen.cargo.fgt.home.entity.SourceIssuedShipperInfo;
import com.syvofen.cargo.fgt.home.present.SourceIssueShipperPresent;
import com.syvofen.cargo.fgt.home.view.SourceIssueShipperView;
import com.syvofen.cargo.fgt.login.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @info : 发货人发布的货源
 */
public class SourceIssueShipperActivity extends BaseActivity implements SourceIssueShipperView {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.od_rev_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;//标题栏

    /**
     * Filled from preferences in storageTokenRead, defaulting to an empty string, and sent with
     * every page request.
     */
    private String token = null;
    private String identityType = null;
    /**
     * Page of the last request: reset to 1 on refresh and raised by one before each load-more
     * request, so the first load-more after a refresh asks for page 2.
     */
    private int page = 1;
    private int lmtNum = 10;
    /**
     * True while more pages may exist; an empty or unparseable load-more reply or a load-more
     * failure sets it false, and only a refresh sets it true again.
     */
    private boolean loading = true;
    private SourceIssueShipperPresent present;
    private SourceIssueShipperAdapter adapter;
    private LinearLayoutManager layoutManager;
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_source_issue_shipper;
    }

    @Override
    protected void initView() {
        initActionBar();
        // Must run before initDataRew, because the adapter is built with identityType and the
        // listeners send token.
        storageTokenRead();
        initDataRew();
    }

    /**
     * 初始化标题栏
     */
    private void initActionBar() {
        if (actionBar != null){
            actionBar.setStatusBar(true);
            actionBar.setTitle("发布的货源");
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
    /**
     * 获取token
     */
    private void storageTokenRead(){
        // Same file and keys that remindCancel blanks, so after a logout this reads empty strings.
        SharedPreferences sharedPreferences = getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = sharedPreferences.getString("loginIdentity","");
        token=sharedPreferences.getString("User_Token","");
        // Logs only whether a token exists, never its value.
        Log.i("hhhh","nnnnnnnnn  "+(token.isEmpty() ? "" : "***"));
    }

    @SuppressLint("WrongConstant")
    private void initDataRew() {
        present = new SourceIssueShipperPresent(this);
        adapter = new SourceIssueShipperAdapter(this,identityType);
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh re-arms the re-login dialog and load-more, and restarts paging from
                // page 1.
                diaState = true;
                loading = true;
                page = 1;
                present.getGoodsSource(token,page);
                // Closes the spinner as soon as the request is sent; the reply callbacks close it
                // again.
                initCancelAnim();
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshLayout) {
                Log.i("hhh","eeeeeeeeeeeeee "+ page);
                // Once loading is false the gesture only logs and closes the spinner, so page
                // stops advancing until a refresh.
                if (loading){
                    // A failed request still leaves page advanced.
                    page=page+1;
                    present.getGoodsSourceMore(token, page);
                }else {
                    Log.i("hhh","aaaaaaaxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
                }
                initCancelAnim();
            }
        });
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * Limits the re-login dialog to one showing per refresh, even if both the list and the
     * load-more request fail with an invalid token.
     */
    private boolean diaState = true;
    private void remindCancel(String str){
        final RemindDialog.Builder builder = new RemindDialog.Builder(this);
        builder.setTitle(str);
        builder.setContent("重新登录");
        final RemindDialog dialog = builder.Create();
        // Touching outside does not close the dialog, so its confirm button is the way out.
        dialog.setCanceledOnTouchOutside(false);
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {
            @Override
            public void onClickListener() {
                SharedPreferences sharedPreferences=getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
                editor.putString("User_Name","");
                editor.putString("User_Phone","");
                // Blanking the token makes storageTokenRead return an empty token the next time
                // this screen opens.
                editor.putString("User_Token","");
                editor.putString("User_Avatar","");
                editor.putString("loginIdentity","");
                editor.putString("identityType","");
                // commit writes synchronously, so the cleared values are stored before the login
                // screen starts.
                editor.commit();//提交修改
                dialog.dismiss();
                Intent intent = new Intent(SourceIssueShipperActivity.this, LoginActivity.class);
                // If the login screen is already in the task, the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }
    /*
          关闭刷新
         */
    private void initCancelAnim() {
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        initCancelAnim();
    }

    @Override
    public void getListData(String info) {
        initCancelAnim();
        // A null parse result or a missing or empty data list empties the adapter; otherwise the
        // rows are replaced, not appended.
        SourceIssuedShipperInfo sourceInfo = GsonTransUtils.GsonToBean(info,SourceIssuedShipperInfo.class);
        if (sourceInfo != null){
            if (sourceInfo.getData() != null && sourceInfo.getData()
                    .size() > 0){
                adapter.setData(sourceInfo.getData());
            }else {
                adapter.getNoneData();
            }
        }else {
            adapter.getNoneData();
        }
    }

    @Override
    public void getListDataFail(String info) {
        // Only a message containing the text token无效 opens the re-login dialog, and diaState lets
        // that happen once per refresh; every failure still empties the list and shows the
        // message.
        if (info != null && info.contains("token无效") && diaState){
            remindCancel(info);
            diaState = false;
        }
        adapter.getNoneData();
        ToastUtils.show(info);
    }

    @Override
    public void getListDataMore(String info) {
        initCancelAnim();
        // Rows from this reply are appended after the current ones; a null result or no rows ends
        // paging but keeps the rows already shown.
        SourceIssuedShipperInfo sourceInfo = GsonTransUtils
                .GsonToBean(info,SourceIssuedShipperInfo.class);
        if (sourceInfo != null){
            if (sourceInfo.getData() != null && sourceInfo.getData()
                    .size() > 0){
                adapter.setDataMore(sourceInfo.getData());
            }else {
                loading = false;
            }
        }else {
            loading = false;
        }
    }

    @Override
    public void getListDataMoreFail(String info) {
        // Any load-more failure ends paging until the next refresh, whether or not it is a token
        // error.
        loading = false;
        if (info != null && info.contains("token无效") && diaState){
            remindCancel(info);
            diaState = false;
        }
        ToastUtils.show(info);
    }
}
