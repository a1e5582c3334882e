/*
 * Lets the user pick an address in up to three levels from lists the presenter fetches, and
 * returns the built text to the caller. initView reads the token, requests the top-level list and
 * wires up the adapter. Each item tap appends or replaces the chosen name in the address label
 * and, for the first two levels, requests the tapped item's children. getDataAddre fills the
 * adapter with each response, the return control restarts from the top level, and the confirm
 * title hands the label text back with result code 2.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.home.adapter.AddreSelectAdapter;
import com.syvofen.cargo.fgt.home.entity.AddreSelectInfo;
import com.syvofen.cargo.fgt.home.present.AddressSelectPresent;
import com.syvofen.cargo.fgt.home.view.AddressSelectView;

/**
 * 类名：AddressSelectActivity
 * 描述：地址选择
 */

public class AddressSelectActivity extends BaseActivity implements AddressSelectView {
    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;
    @BindView(R.id.adre_select)
    TextView address;
    @BindView(R.id.addre_return)
    TextView addreReturn;
    @BindView(R.id.addre_recycler)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private AddreSelectAdapter adapter;
    private String token = null;
    private String pid = null;
    private AddressSelectPresent present;
    /**
     * Goes from 1 to 3 as levels are chosen and never passes 3; the return control resets it to 1.
     */
    private int gradingAddre = 1;//等级  第一，二，三级
    /**
     * AddrName is the text shown in the label; stairAddre keeps the first-two-level prefix so that
     * a new third-level pick can replace the old one.
     */
    private String AddrName = "";
    private String stairAddre = "";

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_address_select;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void initView() {
        initActionBar();
        storageTokenRead();
        present = new AddressSelectPresent(this);
        adapter = new AddreSelectAdapter(this);
        Log.i("hhhh", "AAAAAAAAAAAAAAAAAAAA ");
        present.getAddressList(token, pid);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnWidgetListener(new AddreSelectAdapter.OnWidgetListener() {
            @Override
            public void OnAdrItemClick(int position, int id, String addre) {

                Log.i("GGGG", "ppppppppppp " + gradingAddre);
                if (gradingAddre == 1) {
                    AddrName = addre;
                } else if (gradingAddre == 2) {
                    // Appending to an empty builder and calling toString yields addre unchanged,
                    // so this is plain concatenation.
                    SpannableStringBuilder spann = new SpannableStringBuilder();
                    AddrName = AddrName + spann.append(addre).toString();
                    stairAddre = AddrName;
                } else {
                    AddrName = stairAddre + addre;
                }
                address.setText(AddrName);
                if (gradingAddre <= 2) {
                    present.getAddressList(token, String.valueOf(id));
                    gradingAddre++;
                } else {
                    Log.i("hhhh", "KKKKKK  " + AddrName);
                }
            }
        });
    }

    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setStatusBar(true);
            actionBar.setTitle("选择地址");
            actionBar.setRightTitle("确认");
            actionBar.setStatusLeftIcon(true);
            actionBar.setOnClickLeftIcon(this);
            actionBar.setOnClickRightTitle(this);
            actionBar.setOnRightTitleListener(new TranslucentActionBar.OnRightTitleListener() {
                @Override
                public void OnClickRightBtn() {
                    // The label text is the result, so confirming before any tap shows a prompt
                    // instead of finishing.
                    String add = address.getText().toString();
                    if (!TextUtils.isEmpty(add)) {
                        Intent intent = new Intent();
                        intent.putExtra("address_select", add);
                        setResult(2, intent);
                        finish();
                    } else {
                        ToastUtils.show("请选择地址");
                    }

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
    private void storageTokenRead() {
        // A missing token gives an empty string, not null.
        token = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE).getString("User_Token", "");
        Log.i("hhhh", "nnnnnnnnn  ");
    }
    @OnClick(R.id.addre_return)
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.addre_return:
                Log.i("hhhh", "kkkkkkkkkkkkkkkkkkkk ");
                // Resets all selection state to level 1 and repeats the request initView makes,
                // with a null parent id.
                pid = null;
                gradingAddre = 1;
                stairAddre = "";
                AddrName = "";
                address.setText(AddrName);
                present.getAddressList(token, pid);
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataAddre(String response) {
        AddreSelectInfo info = GsonTransUtils.GsonToBean(response, AddreSelectInfo.class);
        // A response that fails to parse, one with no data and one with an empty list all lead to
        // getNoneData instead of setData.
        if (info != null) {
            Log.i("hhhh", "RRRRRRRRRRRRRR ");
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
    public void getDataAddreFail(String msg) {
        ToastUtils.show(msg);
    }
}
