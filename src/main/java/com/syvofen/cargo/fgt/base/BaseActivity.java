/*
 * Abstract base for screens. onCreate registers the screen on FGTApplication's shared activity
 * stack and runs initAttribute. It then sets the layout from getContentViewLayout, locks portrait,
 * binds views with ButterKnife and calls initView and initViewData. onDestroy reverses this: it
 * leaves the stack, dismisses any waiting dialog, unbinds views and cancels OkGo requests tagged
 * with this activity. At most one loading dialog is held at a time, in mLoadingWait.
 */
package com.syvofen.cargo.fgt.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.widget.dialog.LoadingDialog;
import com.zhy.autolayout.AutoLayoutActivity;

public abstract class BaseActivity extends AutoLayoutActivity {

    private Unbinder unbinder;
    /**
     * Null whenever no loading dialog is held; showWaitingDialog sets it and hideWaitingDialog
     * clears it.
     */
    public LoadingDialog mLoadingWait;

    protected abstract @LayoutRes int getContentViewLayout();

    protected abstract void initView();

    /**
     * Runs before setContentView and before binding, so bound view fields are still null here.
     */
    public void initAttribute() {
    }

    public void initViewData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed onto the shared stack so that currentActivity() and exit() can reach this screen
        // until onDestroy takes it off.
        FGTApplication.activities.add(this);
        initAttribute();
        setContentView(getContentViewLayout());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is set.
        unbinder = ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Both hooks run after binding, initView first, so either may use bound fields.
        initView();
        initViewData();
    }

    public Dialog showWaitingDialog(String loadingTips) {
        // Dismisses any dialog still showing before the reference is replaced, so an earlier one
        // is not left open. Null or empty tips fall back to the default text, and tapping outside
        // does not close the dialog.
        hideWaitingDialog();
        View view = View.inflate(this, R.layout.dialog_loading, null);
        if (TextUtils.isEmpty(loadingTips)) {
            loadingTips = "正在加载数据...";
        }
        TextView tv = (TextView) view.findViewById(R.id.tv_tips);
        tv.setText(loadingTips);
        mLoadingWait = new LoadingDialog(this, view, R.style.MyDialog);
        if (mLoadingWait != null) {
            mLoadingWait.show();
            mLoadingWait.setCanceledOnTouchOutside(false);
        }
        return mLoadingWait;
    }

    public void hideWaitingDialog() {
        if (mLoadingWait != null) {
            mLoadingWait.dismiss();
            mLoadingWait = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FGTApplication.activities.remove(this);
        hideWaitingDialog();
        //解除绑定
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        //OkGo的网络请求是可以带着TAG的，将TAG和activity或者fragment对应起来，退出时，只需要将该activity或者fragment对应的网络请求进行退出
        OkGo.getInstance().cancelTag(this);//根据TAG取消网络请求
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
