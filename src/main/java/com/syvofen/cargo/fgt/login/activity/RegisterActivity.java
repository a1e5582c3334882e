/*
 * Runs the registration screen. A commit click runs inputJudge, which reads the account, password
 * and repeat fields into members and checks them in order; only when all checks pass is
 * LoginPresent.getRegister called with the account and password. The send-code button asks for
 * phone permissions and, when granted, starts a 60 s countdown on itself. The LoginView callbacks
 * either show RegisterInfo's message and close the screen, or show the failure text.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.Manifest;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.utils.CountDownTimerUtils;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.login.entity.RegisterInfo;
import com.syvofen.cargo.fgt.login.present.LoginPresent;
import com.syvofen.cargo.fgt.login.view.LoginView;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements LoginView {
    /**
     * Filled by RegisterActivity_ViewBinding and set back to null by its unbind().
     */
    @BindView(R.id.rgs_act_num)
    EditText rgsNum;
    @BindView(R.id.rgs_act_pwd)
    EditText rgsPwd;
    @BindView(R.id.rgs_again_act_pwd)
    EditText rgsAgainPwd;
    @BindView(R.id.rgs_sendCode)
    TextView sendCode;
    @BindView(R.id.rgs_sms)
    EditText rgsSms;
    private RxPermissions rxPermissions;
    private LoginPresent present;

    /**
     * Overwritten by inputJudge on every commit click, before the presenter reads them.
     */
    private String acNum=null;
    private String actPwd = null;
    private String actAgainPwd = null;
    private String smsSendCode = null;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        present = new LoginPresent(this);
    }

    @OnClick({R.id.rgs_commit, R.id.rgs_register, R.id.rgs_sendCode})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.rgs_commit://注册账号
                // Nothing is sent unless every check in inputJudge passes.
                if (inputJudge()){
                    present.getRegister(acNum,actPwd);
                }

                break;
            // This button only closes the screen and returns to the one below it.
            case R.id.rgs_register:
                finish();
                break;
            case R.id.rgs_sendCode:
                getRequestPermission();
                break;
        }
    }

    /**
     * The fields are not trimmed, so spaces count as characters. Only the first failing check
     * shows a toast and returns false.
     */
    private boolean inputJudge() {
        acNum = rgsNum.getText().toString();
        actPwd = rgsPwd.getText().toString();
        actAgainPwd = rgsAgainPwd.getText().toString();
        if (TextUtils.isEmpty(acNum)) {
            ToastUtils.show("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(actPwd)) {
            ToastUtils.show("请输入密码");
            return false;
        }
        // Sets the minimum password length: "abc12" (5 characters) is rejected and "abcdef" (6)
        // passes.
        if (actPwd.length()<6){
            ToastUtils.show("密码请设置6位以上有效字符");
            return false;
        }
        if (TextUtils.isEmpty(actAgainPwd)) {
            ToastUtils.show("请再次输入密码");
            return false;
        }
        // The repeat is compared only after the length check, so a short password is reported
        // first even if the two entries differ.
        if(!actAgainPwd.equals(actPwd)){
            ToastUtils.show("输入密码不一致，请重新输入");
            return false;
        }
        return true;

    }

    /**
     * On grant, the only effect is a 60000 ms countdown in 1000 ms steps on sendCode;
     * RxPermissions reports true only if both permissions are granted.
     */
    private void getRequestPermission() {
        Log.i("hhhhhhh", "kkkkkkkkkkkkkkkk ");
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // 已经获取权限
                            new CountDownTimerUtils(sendCode, 60000, 1000).start();
                            Log.i("hhhhhhh", "ssssssssssss ");
                        } else {
                            // 未获取权限
                            Log.i("hhhhhhh", "fffffffffffff ");
                        }
                    }
                });
    }

    @Override
    public void getLoginSuccess(String data) {
        Log.i("hhh" ,"LLLLLLLLLLL  "+data );
        // When parsing yields null, nothing is shown and the screen stays open.
        RegisterInfo info = GsonTransUtils.GsonToBean(data, RegisterInfo.class);
        if (info != null) {
            ToastUtils.show(info.getMessage());
            finish();
        }
    }

    @Override
    public void getLoginFail(String msg) {
        // The presenter's failure text is shown as given, and the form keeps its input.
        ToastUtils.show(msg);
    }
}
