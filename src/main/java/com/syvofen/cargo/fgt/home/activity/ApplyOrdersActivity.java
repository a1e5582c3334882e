/*
 * Collects a carrier vehicle, a load and a remark, and submits an application to take the order
 * named by the launching intent, in the mode given by its apy_type. initView reads the token,
 * shows the mode label and asks the presenter for the user's vehicles. getApyCarList stores them,
 * the vehicle field opens a popup built from them, and a pick in the popup fills carsId and
 * carsNum. Submitting checks the inputs, shows a waiting dialog and calls the presenter one second
 * later; the commit callbacks hide the dialog and show the reply's message.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.ChoiceMenuPop;
import com.syvofen.cargo.fgt.home.entity.ApyCarsListInfo;
import com.syvofen.cargo.fgt.home.entity.MineIssueCarsInfo;
import com.syvofen.cargo.fgt.home.present.ApyOrderPresent;
import com.syvofen.cargo.fgt.home.view.ApyOrderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：ApplyOrdersActivity
 * 描述：申请接单---直摘和拼单
 */

public class ApplyOrdersActivity extends BaseActivity implements ApyOrderView {
    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;
    @BindView(R.id.apy_type)
    TextView apyType;
    @BindView(R.id.apy_cars)
    TextView apyCars;
    @BindView(R.id.apy_cars_list)
    TextView apyCarsSelect;
    @BindView(R.id.apy_vehicle_load)
    EditText apyLoad;
    @BindView(R.id.apy_remark)
    EditText apyRemark;
    @BindView(R.id.apy_cars_list_lay)
    RelativeLayout apyCarsLay;

    private ChoiceMenuPop menuPop;
    private String apyOrderType = null;//标记申请接单类型
    /**
     * carsNum and carsId stay unset until a popup pick, and inputJudge refuses to submit while
     * carsNum is empty.
     */
    private String carsNum = null;
    private String carsId;
    private String orderId = null;
    private String apyOrderRemark = null;
    private String apyCarLoad = null;
    private String token = null;
    private String identityType = null;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private ApyOrderPresent present;
    /**
     * Starts empty and is replaced only by a non-empty response, so after a failed or empty fetch
     * the vehicle field shows a prompt instead of a popup.
     */
    private List<ApyCarsListInfo.DataBean> carsList = new ArrayList<>();
    private String[] cateMenus = {"普通货车", "半挂车"};
    private String[] cateMenusId = {"1", "2"};
    /**
     * Cleared and rebuilt from carsList as id and plate pairs each time the vehicle field is
     * tapped.
     */
    private List<MineIssueCarsInfo> list = new ArrayList<>();

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_apply_orders;
    }

    @Override
    protected void initView() {
        initActionBar();
        storageTokenRead();
        if (getIntent() != null) {
            apyOrderType = getIntent().getStringExtra("apy_type");//orderType  1 直摘  2拼单
            orderId = getIntent().getStringExtra("order_id");
            // Any other or missing apy_type leaves the label unchanged.
            if (apyOrderType != null && apyOrderType.equals("1")) {
                apyType.setText("（ 直摘 ）");
            } else {
                if (apyOrderType != null && apyOrderType.equals("2")) {
                    apyType.setText("（ 拼单 ）");
                }
            }
        }
        present = new ApyOrderPresent(this);
        present.getApyCars(token);
    }

    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setStatusBar(true);
            actionBar.setTitle("申请接单");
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
        SharedPreferences pref = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE);
        identityType = pref.getString("loginIdentity", "");
        token = pref.getString("User_Token", "");
        Log.i("hhhh", "nnnnnnnnn  ");
    }
    @OnClick({R.id.apy_commit, R.id.apy_cars_list})
    public void setOnClick(View v) {
        switch (v.getId()) {
            case R.id.apy_commit:
                if (inputJudge()) {
                    showWaitingDialog("正在提交");
                    // Both result callbacks hide the waiting dialog.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the handler one second after the tap, using the values
                            // inputJudge has just stored in the fields.
                            present.getApyOrderCmt(token, orderId, carsId, carsNum, apyCarLoad, apyOrderType, apyOrderRemark);
                        }
                    }, 1000);
                }
                break;
            case R.id.apy_cars_list:
                list.clear();
                if (carsList != null && carsList.size() > 0) {
                    for (int i = 0; i < carsList.size(); i++) {
                        list.add(new MineIssueCarsInfo(carsList.get(i).getId(), carsList.get(i).getVehicle_number()));
                        menuPopup(apyCarsLay, list);
                    }
                } else {
                    ToastUtils.show("没有可接单车辆，请核对认证的车辆");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Copies both text fields into the submit fields first, then checks vehicle, load and remark
     * in that order. It shows a prompt for the first one that is empty and returns false; only
     * emptiness is checked, not the format of the load.
     */
    private boolean inputJudge() {
        apyOrderRemark = apyRemark.getText().toString();
        apyCarLoad = apyLoad.getText().toString();
        if (TextUtils.isEmpty(carsNum)) {
            ToastUtils.show("请选择承运车辆");
            return false;
        } else if (TextUtils.isEmpty(apyCarLoad)) {
            ToastUtils.show("请输入车辆承重");
            return false;
        } else if (TextUtils.isEmpty(apyOrderRemark)) {
            ToastUtils.show("请输入备注");
            return false;
        }
        return true;
    }

    private void menuPopup(View view, List<MineIssueCarsInfo> list) {
        if (menuPop != null) {
            menuPop.dismiss();
            menuPop = null;
        }
        menuPop = new ChoiceMenuPop(this, list);
        // The popup is a third of the anchor's width. For a 900 px anchor it is 300 px wide and
        // the x offset is 900 - 300 - 48 = 552, so its right edge sits 48 px inside the anchor's
        // right edge and it drops 6 px below the anchor.
        menuPop.setWidth(view.getWidth() / 3);
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        // The showAsDropDown overload that takes a gravity argument exists from API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            menuPop.showAsDropDown(view, view.getWidth() - menuPop.getWidth() - 48, 6, 0);
        }
        // The chosen menu text becomes both carsNum and the visible vehicle label, and the id is
        // kept as a string for the submit call.
        menuPop.setOnMenuClickListener(new ChoiceMenuPop.OnMenuClickListener() {
            @Override
            public void OnMenuClick(int pos, int id, String menu) {
                Log.i("hhhh", "vvvvvvvvvvvvvvv  pos  " + pos);
                Log.i("hhhh", "vvvvvvvvvvvvvvv  id  " + id);
                Log.i("hhhh", "vvvvvvvvvvvvvvv  menu  " + menu);
                carsId = String.valueOf(id);
                carsNum = menu;
                apyCars.setText(menu);
            }
        });
    }

    @Override
    public void getApyCarList(String cars) {
        ApyCarsListInfo info = GsonTransUtils.GsonToBean(cars, ApyCarsListInfo.class);
        if (info != null && info.getData() != null && info.getData().size() > 0) {
            carsList = info.getData();
        }
    }

    @Override
    public void getApyCarListFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void getApyOrderCommit(String commit) {
        Log.i("hhhh", "gggg " + commit);
        hideWaitingDialog();
        // The activity finishes whenever the reply parses, whatever its message says; a reply that
        // does not parse leaves it open with the dialog hidden.
        ResponseInfo info = GsonTransUtils.GsonToBean(commit, ResponseInfo.class);
        if (info != null) {
            ToastUtils.show(info.getMessage());
            finish();
        }
    }

    @Override
    public void getApyOrderCommitFail(String msg) {
        hideWaitingDialog();
        ToastUtils.show(msg);
    }
}
