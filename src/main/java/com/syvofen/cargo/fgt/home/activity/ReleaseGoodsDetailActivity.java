/*
 * Shows the goods release detail form, with a two-state share choice and a commit button. Clicks
 * on the two choice views and the commit view arrive in setOnClick. The choice clicks swap the
 * trailing icons of the two views and record the choice in shareBill. Commit returns to
 * MainActivity and closes this screen.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.home.view.SourceReleaseView;

public class ReleaseGoodsDetailActivity extends BaseActivity implements SourceReleaseView{

    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;

    @BindView(R.id.gd_name)
    EditText gdName;

    @BindView(R.id.gd_category)
    EditText gdCategory;

    @BindView(R.id.gd_nums)
    EditText gdNums;

    @BindView(R.id.gd_value)
    EditText gdValue;

    @BindView(R.id.gd_for_time)
    EditText gdForTime;

    @BindView(R.id.gd_share_bill_no)
    TextView sharNo;

    @BindView(R.id.gd_share_bill_yes)
    TextView shareYes;

    @BindView(R.id.gd_remarke)
    EditText gdRemark;

    @BindView(R.id.gd_res_commit)
    TextView gdInfoCommit;

    /**
     * Current share choice: 1 after the gd_share_bill_no view is tapped, 2 after
     * gd_share_bill_yes; it starts at 1.
     */
    private int shareBill =1;

    @Override
    protected int getContentViewLayout(){
        return R.layout.activity_release_goods_detail;
    }

    @Override
    protected void initView(){
        initActionBar();
    }


    private void initActionBar(){
        // Guarded so the bar setup is skipped when the field was not bound.
        if(actionBar!=null){
            actionBar.setStatusBar(true);
            actionBar.setTitle("发布货源");
            actionBar.setStatusLeftIcon(true);
            actionBar.setOnClickLeftIcon(this);
            // Tapping the bar's left icon closes this screen.
            actionBar.setOnLeftIconListener(new TranslucentActionBar.OnLeftIconListener(){
                @Override
                public void OnClickLeftImg(){
                    ReleaseGoodsDetailActivity.this.finish();
                }
            });
        }
    }

    @OnClick({R.id.gd_share_bill_no, R.id.gd_share_bill_yes, R.id.gd_res_commit})
    public void setOnClick(View v){
        switch (v.getId()) {

            case R.id.gd_share_bill_no: {
                Drawable noDrawable = getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable yesDrawable = getResources().getDrawable(R.mipmap.icon_btn_yes);
                // Icons are swapped only when the choice actually changes. For example, with
                // shareBill at 2, tapping this view puts the yes icon on sharNo and the no icon on
                // shareYes; a second tap finds 1 and leaves the icons as they are.
                if(shareBill==2){
                    shareYes.setCompoundDrawablesWithIntrinsicBounds(null, null, noDrawable, null);
                    sharNo.setCompoundDrawablesWithIntrinsicBounds(null, null, yesDrawable, null);
                }
                shareBill = 1;
                break;
            }

            case R.id.gd_share_bill_yes: {
                Drawable noDrawable = getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable yesDrawable = getResources().getDrawable(R.mipmap.icon_btn_yes);
                // Mirror of the case above. From 1, tapping here moves the yes icon to shareYes
                // and the no icon to sharNo; repeated taps while at 2 change nothing.
                if(shareBill==1){
                    shareYes.setCompoundDrawablesWithIntrinsicBounds(null, null, yesDrawable, null);
                    sharNo.setCompoundDrawablesWithIntrinsicBounds(null, null, noDrawable, null);
                }
                shareBill = 2;
                break;
            }

            case R.id.gd_res_commit:
                Intent intent = new Intent(ReleaseGoodsDetailActivity.this, MainActivity.class);
                // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every
                // activity above it before delivering the intent; finish then removes this screen
                // in either case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }

    }

    @Override
    public void setRelease(String mag){

    }

    @Override
    public void setReleaseFail(String mag){

    }
}
