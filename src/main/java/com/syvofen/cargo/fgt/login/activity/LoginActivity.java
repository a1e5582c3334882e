/*
 * Validates the phone and password and logs in through LoginPresent; the answer lands in
 * getLoginSuccess. For an account with no identity, the token is kept in a field, the form is
 * hidden and the role panel is shown. Tapping a role sends getIdentitySwitch with that token, and
 * its answer reaches getLoginSuccess again. Once an identity is present, the user's fields are
 * written to the fgt_tran_tex preferences and MainActivity replaces this screen.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.utils.ToolUtils;
import com.syvofen.cargo.fgt.login.entity.LoginInfo;
import com.syvofen.cargo.fgt.login.present.LoginPresent;
import com.syvofen.cargo.fgt.login.view.LoginView;

/**
 * 登录。An account without a role first chooses shipper or car owner; the user is saved only
 * once the role is known.
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

    private EditText phoneEdit;
    private EditText pwdEdit;
    private View formLay;
    private View roleLay;
    private LoginPresent present;
    /** Token of the signed-in account that still has to choose its role. */
    private String token;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        present = new LoginPresent(this);
        phoneEdit = findViewById(R.id.login_phone);
        pwdEdit = findViewById(R.id.login_pwd);
        formLay = findViewById(R.id.login_form_lay);
        roleLay = findViewById(R.id.login_role_lay);
        // All five buttons share this activity as their listener and are told apart by id in
        // onClick.
        int[] ids = {R.id.login_commit, R.id.login_register, R.id.login_forget,
                R.id.login_role_shipper, R.id.login_role_owner};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_commit:
                login();
                break;
            case R.id.login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.login_forget:
                // No changeState extra: PassWdActivity opens in its find-password mode.
                startActivity(new Intent(this, PassWdActivity.class));
                break;
            case R.id.login_role_shipper:
                chooseRole("1");
                break;
            case R.id.login_role_owner:
                chooseRole("2");
                break;
        }
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString().trim();
        // Only the first failing check shows a toast, and the request is sent only when all three
        // pass. For example, a phone rejected by ToolUtils.verifyMobile never reaches the present.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(this, "请输入手机号");
        } else if (!ToolUtils.verifyMobile(phone)) {
            ToastUtils.showShort(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showShort(this, "请输入密码");
        } else {
            // The waiting dialog is hidden by getLoginSuccess or getLoginFail.
            showWaitingDialog("正在登录...");
            present.getLogin(phone, pwd);
        }
    }

    private void chooseRole(String role) {
        showWaitingDialog("正在提交...");
        // Uses the token saved by the getLoginSuccess call that showed the role panel. onClick
        // passes "1" for shipper and "2" for owner.
        present.getIdentitySwitch(token, role);
    }

    /**
     * Answer of getLogin and of getIdentitySwitch, both carrying the user.
     */
    @Override
    public void getLoginSuccess(String data) {
        hideWaitingDialog();
        LoginInfo info = GsonTransUtils.GsonToBean(data, LoginInfo.class);
        // A missing or unparsable answer shows 登录失败 and leaves the current panel as it is.
        if (info == null || info.getData() == null) {
            ToastUtils.showShort(this, "登录失败");
            return;
        }
        LoginInfo.DataBean user = info.getData();
        // An empty identity means no role yet: nothing is saved and the screen stays open. A role
        // answer that still lacks an identity keeps showing the role panel.
        if (TextUtils.isEmpty(user.getIdentity())) {
            token = user.getToken();
            formLay.setVisibility(View.GONE);
            roleLay.setVisibility(View.VISIBLE);
            return;
        }
        // loginIdentity holds the role, identityType the verification state.
        SharedPreferences.Editor editor = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE).edit();
        editor.putString("User_Token", user.getToken());
        editor.putString("User_Phone", user.getPhone());
        editor.putString("User_Name", user.getName());
        editor.putString("User_Avatar", user.getAvatar());
        editor.putString("loginIdentity", user.getIdentity());
        editor.putString("identityType", user.getIdentity_type());
        // commit() writes synchronously, so the values are stored before MainActivity is started.
        editor.commit();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void getLoginFail(String tip) {
        hideWaitingDialog();
        ToastUtils.showShort(this, tip);
    }
}
