/*
 * Shows a full-screen welcome page that first loads a saved token and phone number from shared
 * preferences, then opens a consent dialog that the user can leave only through its two buttons.
 * Agreeing opens MainActivity when both saved values are non-empty and LoginActivity otherwise,
 * then calls YSDKApi.init() and closes this page. Cancelling closes the page without going
 * anywhere. Two clickable titles in the dialog text open NoteWebview with different "url" extras.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.tencent.ysdk.api.YSDKApi;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Null until storageInfo() runs, after which they hold the stored strings or "" when the keys
     * are absent.
     */
    private String token = null;
    private String uPhone = null;
    private AlertDialog dialog;

    @Override
    public void initAttribute() {
        super.initAttribute();

        // requestWindowFeature only takes effect if it is called before any content view is set on
        // this window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // Loads the saved login first so the agree handler can pick a destination from token and
        // uPhone.
        storageInfo();
        startDialog();//弹出用户协议

    }

    private void startDialog() {
        dialog = new AlertDialog.Builder(this).create();
        // The custom layout is applied to the window after show(), so it replaces the dialog's
        // default content.
        dialog.show();
        // Back presses and outside touches do not dismiss the dialog, so the user must choose one
        // of the two buttons.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            //设置弹窗显示的布局内容
            window.setContentView(R.layout.item_xieyi);
            //让弹窗显示在界面中央
            window.setGravity(Gravity.CENTER);
            //设置半透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning the flags replaces any existing window flags with dimming only, and
            // dimAmount 0.5 darkens the screen behind the dialog by half.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            //设置背景模糊
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
            //绑定其子控件
            TextView tv1 = (TextView) window.findViewById(R.id.tv_1);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            TextView tv_agree = (TextView) window.findViewById(R.id.tv_agree);
            //取消操作
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.cancel();
                    finish();
                }
            });
            //同意进入下一步
            tv_agree.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Both values must be non-empty; a token without a phone number still goes to
                    // login.
                    if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uPhone)) {
                        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                    YSDKApi.init();
                    dialog.cancel();
                    finish();
                }
            });
            //设置TextView内容
            tv1.setText("感谢您选择示例物流APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《服务协议》内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append("感谢您选择示例物流APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《服务协议》内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!");
            String one = "感谢您选择示例物流APP!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《服务协议》内的所有条款，尤其是:1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款; 2. 约定我们的限制责任、免责条款; 您点击\"同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击\"同意并继续”，开始使用我们的产品和服务!";
            // Span offsets are taken from one but applied to style, so the two strings must stay
            // identical; "《隐私政策》" is 6 characters, brackets included, hence i to i + 6.
            int i = one.indexOf("《");
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WelcomeActivity.this, NoteWebview.class);
                    // This title sends "2", while the service agreement title below sends "1".
                    intent.putExtra("url", "2");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.bg_btn_red));
                    // Removes the default link underline and draws the title in the button red.
                    ds.setUnderlineText(false);
                    //去掉下划线
                }
            }, i, i + 6, 0);
            // lastIndexOf picks the second bracketed title, "《服务协议》", which is also 6 characters
            // long. If the text had no "《", both indices would be -1 and setSpan would throw.
            int j = one.lastIndexOf("《");
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(WelcomeActivity.this, NoteWebview.class);
                    intent.putExtra("url", "1");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.bg_btn_red));
                    ds.setUnderlineText(false);
                    //去掉下划线

                }
            }, j, j + 6, 0);
            // Without LinkMovementMethod, the TextView would not deliver taps to the
            // ClickableSpans.
            tv1.setMovementMethod(LinkMovementMethod.getInstance());
            tv1.setText(style, TextView.BufferType.SPANNABLE);
        }
    }

    private void storageInfo() {
        // Keys missing from the "fgt_tran_tex" preferences come back as "", which
        // TextUtils.isEmpty treats the same as having no saved login.
        SharedPreferences sharedPreferences = getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("User_Token", "");
        uPhone = sharedPreferences.getString("User_Phone", "");

    }


}
