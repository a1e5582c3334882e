/*
 * Settings screen with two rows: one opens the password screen, the other logs out after a
 * confirmation. Logout blanks the user keys in the "fgt_tran_tex" preferences that MineFragment
 * reads, commits them, then opens LoginActivity and closes this screen. The action bar's left icon
 * also just finishes the activity.
 */
package com.syvofen.cargo.fgt.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.login.activity.LoginActivity;
import com.syvofen.cargo.fgt.login.activity.PassWdActivity;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initActionBar();
    }

    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setContext(this);
            actionBar.setStatusBar(true);
            actionBar.setStatusBarColor(R.color.bg_bg_dark_gray);
            actionBar.setStatusBarTitleBgColor(R.color.bg_bg_white);
            actionBar.setTitle("系统设置");
            actionBar.setTitleColor(R.color.text_font);
            // The left icon is enabled here, and the listener set below finishes the screen when
            // it is clicked.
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
    @OnClick({R.id.set_pwd_tab_rel,R.id.set_exit_tab_rel})
    public void setOnClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.set_pwd_tab_rel:
                intent=new Intent(this,PassWdActivity.class);
                // PassWdActivity receives changeState 2 from this entry point.
                intent.putExtra("changeState", 2);
                startActivity(intent);
                break;
            case R.id.set_exit_tab_rel:    //退出登录
                remindCancel();
                break;
        }
    }
    //退出登录提醒
    private void remindCancel() {
        RemindDialog.Builder builder = new RemindDialog.Builder(this);
        builder.setContent("确认退出登录吗");
        final RemindDialog dialog = builder.Create();

        //点击弹框外部不消失
        dialog.setCanceledOnTouchOutside(false);

        // Everything that ends the session runs only inside this confirm callback.
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {
            @Override
            public void onClickListener() {
                //清空本地token
                SharedPreferences sp=getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                // Keys are overwritten with empty strings rather than removed; MineFragment's
                // reads default to empty, so both cases look the same there.
                editor.putString("User_Name", "");
                editor.putString("User_Phone", "");
                editor.putString("User_Token", "");
                editor.putString("User_Avatar", "");
                // loginIdentity is the key MineFragment uses for its identity switch; the
                // identityType key below is a separate entry.
                editor.putString("loginIdentity", "");
                //认证类型
                editor.putString("identityType", "");
                // commit writes synchronously before returning, so LoginActivity and any later
                // MineFragment read the blanked values.
                editor.commit();
                dialog.dismiss();

                //跳登录页面
                Intent intent=new Intent(SettingActivity.this, LoginActivity.class);
                // With CLEAR_TOP, if LoginActivity is already in the task the screens above it are
                // removed; finish then closes this one in either case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();
    }
}
