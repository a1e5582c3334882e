/*
 * Runs one screen in two modes, chosen by the "changeState" intent extra: 1 resets a forgotten
 * password using a phone number, and 2 changes the password of the logged-in user using the stored
 * token. initView sets up the permission helper and the presenter, picks the title and whether the
 * phone row shows, builds the action bar, and reads the token from the "fgt_tran_tex" preferences.
 * The submit click checks the fields, shows a waiting dialog and, 1.5 s later, calls the presenter
 * for the current mode. The PwdChangeView callbacks hide the dialog; on success they blank the
 * stored login values and return to LoginActivity.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.CountDownTimerUtils;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.login.present.PwdChangePresent;
import com.syvofen.cargo.fgt.login.view.PwdChangeView;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 修改密码，忘记密码
 */

public class PassWdActivity extends BaseActivity implements PwdChangeView {
    /**
     * Filled by PassWdActivity_ViewBinding from the layout ids, and set back to null by its
     * unbind().
     */
    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;
    @BindView(R.id.psd_sendCode)
    TextView sendCode;
    @BindView(R.id.psd_phone_lay)
    LinearLayout phoneLay;
    @BindView(R.id.psd_phone)
    EditText psdPhone;
    @BindView(R.id.psd_sms_code)
    EditText smsCode;
    @BindView(R.id.psd_new_pwd)
    EditText newPwd;
    @BindView(R.id.psd_again_pwd)
    EditText againPwd;
    private RxPermissions rxPermissions;

    private PwdChangePresent present;
    private String token = null;
    private String identityType = null;
    /**
     * Values other than 1 and 2 get no title, no phone-row change and no request in the delayed
     * runnable.
     */
    private int psdChangeState = 1;//1忘记密码，2修改密码
    private String psdTitle ="";

    /**
     * Used only to post the delayed submit runnable; handleMessage adds nothing to the default
     * behaviour.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_pass_wd;
    }

    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        present = new PwdChangePresent(this);
        // A missing extra falls back to 1, so the screen opens in forgot-password mode.
        psdChangeState = getIntent().getIntExtra("changeState", 1);
        if (psdChangeState == 1) {
            psdTitle = "找回密码";
            phoneLay.setVisibility(View.VISIBLE);
        } else if (psdChangeState == 2) {
            psdTitle = "修改密码";
            phoneLay.setVisibility(View.GONE);
        }
        initActionBar();
        // The token is read once here; state 2 sends it when submitting.
        storageTokenRead();
    }

    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setStatusBar(true);
            actionBar.setTitle(psdTitle);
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
        // Same preference file and keys that setChangPwd blanks later; a missing key reads as ""
        // rather than null.
        SharedPreferences preferences = getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = preferences.getString("loginIdentity", "");
        token = preferences.getString("User_Token", "");
        Log.i("hhhh", "nnnnnnnnn  ");
    }

    @OnClick({R.id.psd_sendCode, R.id.psd_commit})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.psd_sendCode:
                getRequestPermission();
                break;
            case R.id.psd_commit:
                String sms = "" + smsCode.getText();
                String psd_phone = psdPhone.getText().toString();
                // Both password entries are trimmed before they are compared, so " abc1 " and
                // "abc1" count as equal; the phone number is not trimmed.
                String new_pwd = newPwd.getText().toString().trim();
                String againPwd1 = againPwd.getText().toString().trim();
                // The phone is required only in mode 1, because in mode 2 its row is hidden and
                // the token is sent instead.
                if (psdChangeState == 1 && TextUtils.isEmpty(psd_phone)) {
                    ToastUtils.show("请输入手机号");
                } else if (TextUtils.isEmpty(new_pwd)) {
                    ToastUtils.show("请输入新密码");
                } else if (TextUtils.isEmpty(againPwd1)) {
                    ToastUtils.show("请再次输入新密码");
                } else if (!new_pwd.equals(againPwd1)) {
                    ToastUtils.show("输入的密码不一致，请重新输入");
                }else{
                    // The dialog stays up until setChangPwd or setChangPwdFail hides it.
                    showWaitingDialog("正在重置密码...");
                    // The runnable uses the local strings read at click time and reads
                    // psdChangeState only when it runs, 1500 ms later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (psdChangeState == 1) {
                                present.getFindPwd(psd_phone, new_pwd);
                            } else if (psdChangeState == 2) {
                                present.getChangePwd(token, new_pwd);
                            }
                        }
                    }, 1500);
                }

                break;

        }
    }

    /**
     * On grant, the only effect is a countdown on the send-code view of 60000 ms in 1000 ms steps.
     * RxPermissions reports true only when both permissions are granted.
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
    public void setChangPwd(String data) {
        hideWaitingDialog();
        // When parsing yields null, nothing further happens; the dialog has already been hidden.
        ResponseInfo info = GsonTransUtils.GsonToBean(data, ResponseInfo.class);
        if (info != null) {
            ToastUtils.show(info.getStatus());
            // The six login keys are overwritten with "" rather than removed. commit() writes
            // synchronously, so the login screen that starts next already sees them empty.
            SharedPreferences.Editor editor = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE).edit();
            editor.putString("User_Name", "");
            editor.putString("User_Phone", "");
            editor.putString("User_Token", "");
            editor.putString("User_Avatar", "");
            editor.putString("loginIdentity", "");
            editor.putString("identityType", "");
            editor.commit();

            Intent intent=new Intent(this,LoginActivity.class);
            // CLEAR_TOP removes any activities above an existing LoginActivity in the task, and
            // finish() closes this screen in every case.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setChangPwdFail(String msg) {
        hideWaitingDialog();
        ToastUtils.show(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a submit runnable that is still pending, so no request is sent after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
