/*
 * Fragment that shows the identity-success layout and does no setup of its own; newInstance
 * returns a plain instance with no arguments.
 */
package com.syvofen.cargo.fgt.login.fragment;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;

public class IdentitySuccessFragment extends BaseFragment {

    public static IdentitySuccessFragment newInstance() {
        return new IdentitySuccessFragment();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.layout_identity_succ_item;
    }

    @Override
    protected void initView() {

    }
}
