/*
 * Abstract base for fragments. onCreate keeps the host activity. onCreateView inflates
 * getContentViewLayout, binds views with ButterKnife, then calls initViewData with the root view
 * before initView, the reverse of BaseActivity's order. A single loading dialog is held in
 * mLoadingWait and replaced on each show, and onDestroy releases the view binding.
 */
package com.syvofen.cargo.fgt.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.widget.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Captured in onCreate, so getMyActivity returns null if called before then.
     */
    private Activity mActivity;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingWait;

    protected abstract @LayoutRes int getContentViewLayout();

    protected abstract void initView();

    public void initViewData(View view) {
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager after
        // this method returns.
        View view = inflater.inflate(getContentViewLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initViewData(view);
        initView();
        return view;
    }

    public Dialog showWaitingDialog(String loadingTips) {
        // Dismisses any earlier dialog first, so only one is open. getActivity must be non-null
        // here, meaning the fragment is attached, since both the layout and the dialog are built
        // on it.
        hideWaitingDialog();
        View view = View.inflate(getActivity(), R.layout.dialog_loading, null);
        if (TextUtils.isEmpty(loadingTips)) {
            loadingTips = "正在加载数据...";
        }
        TextView tv = (TextView) view.findViewById(R.id.tv_tips);
        tv.setText(loadingTips);
        mLoadingWait = new LoadingDialog(getActivity(), view, R.style.MyDialog);
        mLoadingWait.show();
        mLoadingWait.setCanceledOnTouchOutside(false);
        return mLoadingWait;
    }

    public void hideWaitingDialog() {
        // Clearing the field after dismissing makes repeat calls do nothing.
        if (mLoadingWait != null) {
            mLoadingWait.dismiss();
            mLoadingWait = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the view was never created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
