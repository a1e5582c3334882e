/*
 * Shows a list of shipping notes in a RecyclerView with pull-to-refresh. Tapping a row opens
 * FrightNoteDetailActivity and passes it the tapped note and the state held in noteState. No data
 * is loaded here: the adapter is built with two fixed strings. The refresh handler only resets
 * paging fields and closes the indicators after 1.5 s, and onDestroy closes them as well.
 */
package com.syvofen.cargo.fgt.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.home.activity.FrightNoteDetailActivity;
import com.syvofen.cargo.fgt.home.adapter.FrightNoteAdapter;
import com.syvofen.cargo.fgt.home.entity.FrightNoteInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FrightNoteFragment extends BaseFragment {

    @BindView(R.id.smart_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    //页码，每一页多少条目
    private int page =1;
    private int lmtNum =10;
    //判断是否进行分页加载
    private boolean loading =true;
    private LinearLayoutManager layoutManager;
    private FrightNoteAdapter adapter;

    /**
     * Never changed in this class, so every detail screen opened from here gets "1".
     */
    private String noteState = "1";

    /**
     * Sets no arguments, so each instance starts with the same fixed state.
     */
    public static FrightNoteFragment newInstance(){
        return new FrightNoteFragment();
    }


    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    @SuppressLint("WrongConstant")
    protected void initView() {
        adapter=new FrightNoteAdapter(getActivity(),"1","2");
        layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Registered before any rows exist, so every row the adapter later binds can report taps.
        adapter.setOnItmClickListener(new FrightNoteAdapter.OnItmClickListener() {
            @Override
            public void OnClickItem(int position, FrightNoteInfo.DataBean note) { //position 点击的是第几个位置
                Intent intent =new Intent(getActivity(), FrightNoteDetailActivity.class);
                // The extra keys are used exactly as written, including the space and spelling,
                // and the detail activity must read them with the same strings.
                intent.putExtra("shipping list_state",noteState);
                    // Passing the note through putExtra needs FrightNoteInfo.DataBean to be
                    // Serializable or Parcelable.
                    intent.putExtra("shippinf_info",note);
                startActivity(intent);
            }
        });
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
                        // The delayed runnable can run after unbinding has set refreshLayout to
                        // null.
                        if (refreshLayout!=null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();

                        }
                    }
                },1500);
            }
        });
    }



    @Override
    protected int getContentViewLayout() {
        return R.layout.recycler_frag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running refresh or load-more animation when the fragment is destroyed;
        // refreshLayout may already be null here.
        if (refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

    }
}
