/*
 * Shows one tab of a freight list, chosen by the int passed to newInstance. initView reads the
 * token from SharedPreferences, takes the tab number from the arguments, builds the presenter and
 * adapter, asks the presenter for data and wires up pull-to-refresh. The presenter answers through
 * the FreightManagerView callbacks. getFreightData either hands the rows to the adapter or shows
 * the empty layout, and getFreightDataFail shows the error and the empty layout. onResume sends
 * the same request again. The refresh handler only resets paging fields and closes the indicator;
 * it sends no request.
 */
package com.syvofen.cargo.fgt.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.home.adapter.FreightListAdapter;
import com.syvofen.cargo.fgt.home.entity.FreightManagerInfo;
import com.syvofen.cargo.fgt.home.present.FreightManagerPresent;
import com.syvofen.cargo.fgt.home.view.FreightManagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class FreightManagerFragment extends BaseFragment implements FreightManagerView {

    private static final String ARGS_PAGE="args_page";

    private int fragPage;
    /**
     * Copied from the page argument and sent to the presenter as the state string, e.g. page 2
     * sends "2". It stays 0 when no arguments were set.
     */
    private int fgtCarState=0; //判断当前页面
    private String identityType=null;
    /**
     * Empty string, not null, once storageTokenRead has run and no token was stored.
     */
    private String token =null;
    @BindView(R.id.frag_none)
    RelativeLayout noneData;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.smart_recycler)
    RecyclerView recyclerView;

    //页码，每一页多少条目
    private int page =1;
    private int lmtNum =10;
    //判断是否进行分页加载
    private boolean loading =true;
    private LinearLayoutManager layoutManager;
    private FreightListAdapter adapter;

    private FreightManagerPresent present;
    /**
     * Used only to post the delayed refresh-finish runnable; handleMessage adds nothing.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    /**
     * Keeping the page in the arguments Bundle lets Android restore it when it re-creates the
     * fragment.
     */
    public static FreightManagerFragment newInstance(int page){
        Bundle bundle=new Bundle();
        bundle.putInt(ARGS_PAGE,page);
        FreightManagerFragment fragment=new FreightManagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    @SuppressLint("WrongConstant")
    protected void initView() {
        // Must run before the request below, or the request would be sent with a null token.
        storageTokenRead();
        if (getArguments()!=null){
            fragPage=getArguments().getInt(ARGS_PAGE);
            fgtCarState = fragPage;
        }
        present=new FreightManagerPresent(this);
        // The adapter must exist before the request is sent, because the callbacks write into it.
        adapter=new FreightListAdapter(getActivity(),fgtCarState);
        present.getFghManager(token,String.valueOf(fgtCarState));
        layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //通过执行refreshLayout.finishRefresh()或者finishLoadmore()结束刷新和加载；
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        loading=true;
                        // The runnable fires 1.5 s later, when the view binding may already have
                        // been cleared and refreshLayout set to null.
                        if (refreshLayout!=null){
                            if ((refreshLayout.finishRefresh()!=null)||(refreshLayout.finishLoadmore()!=null)){
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadmore();
                            }
                        }
                    }
                },1500);
            }
        });
    }

    //获取当前用户的token值和身份
    private void storageTokenRead() {
        // Needs the fragment to be attached, since getActivity() is dereferenced directly.
        SharedPreferences storageToken=getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = storageToken.getString("loginIdentity", "");
        token = storageToken.getString("User_Token", "");
    }


    @Override
    protected int getContentViewLayout() {
        return R.layout.frag_recycler;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Depends on initView having already created present; otherwise this call throws a
        // NullPointerException.
        present.getFghManager(token,String.valueOf(fgtCarState));
    }

    @Override
    public void getFreightData(String response) {
        // The result is null-checked below, so a response that cannot be parsed leads to the empty
        // state rather than a crash.
        FreightManagerInfo info = GsonTransUtils.GsonToBean(response, FreightManagerInfo.class);
        if (info!=null){
            // A null list and an empty list are handled the same way: both clear the adapter and
            // show the empty layout.
            if ((info.getData()!=null)&&(info.getData().size()>0)){
                List<FreightManagerInfo.DataBean> infoData=info.getData();
                // noneData is null after unbinding, so a late callback must not touch it.
                if (noneData!=null){
                    noneData.setVisibility(View.GONE);
                }
                adapter.setData(infoData);//给data 赋值
            }else {
                adapter.getNoneData();
                if (noneData!=null){
                    noneData.setVisibility(View.VISIBLE);
                }
            }
        }else {
            adapter.getNoneData();
            if (noneData!=null){
                noneData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getFreightDataFail(String error) {
        // Shows the error text, then clears the list in the same way as an empty result.
        ToastUtils.show(error);
        adapter.getNoneData();
        if (noneData!=null){
            noneData.setVisibility(View.VISIBLE);
        }
    }
}
