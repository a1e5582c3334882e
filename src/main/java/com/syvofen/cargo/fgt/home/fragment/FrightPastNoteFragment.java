/*
 * Shows one paged list of freight notes whose state comes from the fragment argument, and loads
 * the pages through FrightPastNotePresent, which calls back into getNoteData or getNoteDataFail.
 * The login identity read from SharedPreferences picks the query: "1" uses the shipper query, "2"
 * uses the car-owner query, and any other value sends nothing. The fields page and loading are
 * shared by pull-down, load-more, the flush button and the ship reply. Each reload sets page to 1
 * and loading to true, load-more raises page, and the result handler appends or replaces rows
 * according to page. Row actions open the detail screen or a confirm dialog that sends a ship or
 * receive request.
 */
package com.syvofen.cargo.fgt.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.base.widget.dialog.ShipmentsDialog;
import com.syvofen.cargo.fgt.home.activity.FrightNoteDetailActivity;
import com.syvofen.cargo.fgt.home.adapter.FrightNoteAdapter;
import com.syvofen.cargo.fgt.home.entity.FrightNoteInfo;
import com.syvofen.cargo.fgt.home.present.FrightPastNotePresent;
import com.syvofen.cargo.fgt.home.view.FrightPastNoteView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**过往运单*/
public class FrightPastNoteFragment extends BaseFragment implements FrightPastNoteView {
    @BindView(R.id.frag_none)
    RelativeLayout noneData;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.smart_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart_flush)
    TextView smartFlush;
    private static final String ARGS_PAGE = "args_page";
    /**
     * Argument value taken from the fragment arguments; it is sent as the state string with every
     * list query and copied into noteState.
     */
    private int fragPage;
    /**
     * Set only by a flush-button click, so that getNoteDataFail shows its toast once and then
     * clears the flag.
     */
    private boolean refreshState = false;
    private FrightPastNotePresent present;
    private FrightNoteAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays "2" when the fragment has no arguments; the adapter and the detail screen both receive
     * it.
     */
    private String noteState = "2";
    private String token=null;
    private String identityType=null;
    private int page = 1;//请求页数
    private int lmtNum = 10;//每页请求的数量
    /**
     * True while more pages may exist; load-more raises page only while this is set.
     */
    private boolean loading = true;
    /**
     * Used only to delay the flush reload; handleMessage just delegates to the base class.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /**
     * initView reads the stored value, so newInstance(3) gives fragPage 3 and noteState "3".
     */
    public static FrightPastNoteFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE, page);
        FrightPastNoteFragment fragment = new FrightPastNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewData(View rootView) {
        super.initViewData(rootView);
        // A View can have only one parent, so a reused root view is detached here; otherwise
        // adding it to the new container would throw IllegalStateException.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.recycler_frag;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initView() {
        // Must run first, because identityType goes into the adapter below and token goes into
        // every request.
        storageTokenRead();
        present = new FrightPastNotePresent(this);
        if (getArguments() != null) {
            fragPage = getArguments().getInt(ARGS_PAGE);
            noteState = String.valueOf(fragPage);
        }

        // noteState and identityType are fixed into the adapter here, so they must already be set.
        adapter = new FrightNoteAdapter(getActivity(),noteState,identityType);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);//创建布局管理
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnWidgetClickListener(new FrightNoteAdapter.OnWidgetClickListener() {
            @Override
            public void OnShipClick(int position, String id, String goodsName) {
                ShipGoods(id, goodsName);
            }

            @Override
            public void OnTakeClick(int position, String id, String content) {
                remindCancel("确认收货", content, id);
            }

            @Override
            public void OnClickItem(int position, FrightNoteInfo.DataBean note) {
                Intent intent1 = new Intent(getActivity(), FrightNoteDetailActivity.class);
                intent1.putExtra("shipping list_state", noteState);
                intent1.putExtra("shippinf_info", note);
                startActivity(intent1);
            }
        });

        adapter.setOnItmClickListener(new FrightNoteAdapter.OnItmClickListener() {
            @Override
            public void OnClickItem(int position, FrightNoteInfo.DataBean note) {
                Intent intent1 = new Intent(getActivity(), FrightNoteDetailActivity.class);
                intent1.putExtra("shipping list_state", noteState);
                intent1.putExtra("shippinf_info", note);
                startActivity(intent1);
            }
        });


        Log.i("bbbbbbbbbbbbb","NNNNNNNNNNNNNNNNNNNNNN");
        refreshLayout.setVisibility(View.VISIBLE);

        // Starts the first page-1 load, which reaches the query through the refresh listener set
        // below.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always fetches page 1 and turns load-more back on after an earlier
                // empty page.
                page = 1;
                loading = true;
                if (identityType!=null&&identityType.equals("1")){
                    present.getFghNoteShipper(token, String.valueOf(fragPage), page);
                }else if (identityType!=null&&identityType.equals("2")){
                    present.getFghNoteCarOwner(token, String.valueOf(fragPage), page);
                }

                // The spinners are stopped as soon as the request is sent, not when the reply
                // arrives; getNoteData stops them again.
                if (refreshLayout != null) {
                    FrightPastNoteFragment.this.refreshLayout.finishRefresh();
                    FrightPastNoteFragment.this.refreshLayout.finishLoadmore();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // loading is cleared by an empty next page, so only a pull-down asks again.
                if (loading) {
                    // Example: with page 1 shown, an upward swipe sets page to 2, and getNoteData
                    // appends that result.
                    page = page + 1;
                    if ("1".equals(identityType)) {
                        present.getFghNoteShipper(token, String.valueOf(fragPage), page);
                    } else if ("2".equals(identityType)) {
                        present.getFghNoteCarOwner(token, String.valueOf(fragPage), page);
                    }
                } else {
                    // No more pages are expected, so only the load-more animation is ended.
                    FrightPastNoteFragment.this.refreshLayout.finishLoadmore();
                }
            }
        });

    }

    /**
     * 确认收货
     */
    private void remindCancel(String title, String conten, String id) {
        // On confirm, sends the receive request with the row id and the literal "3"; touching
        // outside the dialog does not close it.
        RemindDialog.Builder builder = new RemindDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setContent(conten);
        builder.setBtnAffirm("确认");
        RemindDialog dialog = builder.Create();
        dialog.setCanceledOnTouchOutside(false);
        // The listener is attached after Create(), and the dialog is captured so that confirm can
        // dismiss it.
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {
            @Override
            public void onClickListener() {
                present.getReceivingGoods(token, id, "3");
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * 出货
     */
    private void ShipGoods(String id, String goodsName) {
        // The goods name becomes the title; on confirm, the entered amount is sent with "2", and
        // the reply comes back in getShipGoods.
        ShipmentsDialog.Builder builder = new ShipmentsDialog.Builder(getActivity());
        builder.setTitle(goodsName);
        builder.setBtnAffirm("确认");
        ShipmentsDialog dialog = builder.Create();
        dialog.setCanceledOnTouchOutside(false);
        builder.setConfirmListener(new ShipmentsDialog.Builder.ConfirmClickListener() {
            @Override
            public void onClickListener(String amount) {
                present.getShipGoods(token, id, "2", amount);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @OnClick({R.id.smart_flush})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.smart_flush:
                Log.i("kkkkk", "KKKKKKKKKKKKKK");
                // Marks this load as a flush, so a failure is reported by a toast.
                refreshState =true;
                showWaitingDialog("");
                // After 1500 ms the list reloads page 1; onDestroy removes this callback if it is
                // still pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loading = true;
                        if (identityType!=null&&identityType.equals("1")){
                            Log.i("kkkkk", "FFFFFFFFFFF");
                            present.getFghNoteShipper(token, String.valueOf(fragPage), page);
                        }else if (identityType!=null&&identityType.equals("2")){
                            Log.i("kkkkk", "YYYYYYYYYYYYY");
                            present.getFghNoteCarOwner(token, String.valueOf(fragPage), page);
                        }
                    }
                },1500);
                break;
        }
    }

    /**
     * 用户数据存储的读取
     */
    private void storageTokenRead() {
        // Missing keys default to an empty string, so the identity then matches neither branch and
        // no list request is sent.
        SharedPreferences sp = getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = sp.getString("loginIdentity", "");
        token = sp.getString("User_Token", "");
        Log.i("hhhh","nnnnnnnnn  ");
    }

    /**
     * 刷新布局的刷新状态取消
     */
    private void iniCancelSmt() {
        // Guards against the views having been cleared by the unbinder.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed flush reload so that it cannot run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        iniCancelSmt();
    }

    @Override
    public void getNoteData(String responseInfo) {
        // Every reply, whether from refresh or load-more, ends both spinners.
        iniCancelSmt();
        Log.i("bbbbbbbbbbbbb","WWWWWWWWWWWWWWWW");
        hideWaitingDialog();
        // A reply that cannot be parsed gives null and falls through to the empty state below.
        FrightNoteInfo noteInfo = GsonTransUtils.GsonToBean(responseInfo, FrightNoteInfo.class);
        if (noteInfo != null) {
            if (noteInfo.getData() != null && noteInfo.getData().size() > 0) {
                if (noneData != null) {
                    noneData.setVisibility(View.GONE);
                }

                // page decides the merge: page 1 replaces the rows, and page 2 or higher appends
                // to them.
                if (page > 1) {
                    adapter.setDataMore(noteInfo.getData());
                } else {
                    adapter.setData(noteInfo.getData());
                }
            } else if (page > 1) {
                // 没有更多运单，列表保持不变
                loading = false;
            } else {
                // An empty first page shows the placeholder.
                adapter.getNoneData();
                if (noneData != null) {
                    noneData.setVisibility(View.VISIBLE);
                }
            }

        } else {
            adapter.getNoneData();
            if (noneData != null) {
                noneData.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void getNoteDataFail(String message) {
        Log.i("bbbbbbbbbbbbb","QQQQQQQQQQQQQQQQ");
        hideWaitingDialog();
        // Only flush-started loads toast the error; pull-down and load-more failures just show the
        // placeholder.
        if(refreshState){
            ToastUtils.show(message);
            refreshState = false;
        }
        // Any failure, even on a later page, calls getNoneData and shows the placeholder.
        adapter.getNoneData();
        if (noneData != null) {
            noneData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发货
     */
    @Override
    public void getShipGoods(String responseInfo) {
        ResponseInfo responseInfo1 = GsonTransUtils.GsonToBean(responseInfo, ResponseInfo.class);
        // Any reply that parses triggers a page-1 reload and a toast of the server message,
        // whatever the message says.
        if (responseInfo1 != null) {
            page = 1;
            loading = true;
            if (identityType!=null&&identityType.equals("1")){
                present.getFghNoteShipper(token, String.valueOf(fragPage), page);
            }else if (identityType!=null&&identityType.equals("2")){
                present.getFghNoteCarOwner(token, String.valueOf(fragPage), page);
            }
            ToastUtils.show(responseInfo1.getMessage());
        }
    }

    @Override
    public void getShipGoodsFail(String message) {
        // The list is left as it is; only the error text is shown.
        ToastUtils.show(message);
    }
}
