/*
 * Drives a three-step verification wizard over a three-page pager, with identityState (1 to 3)
 * choosing what the commit button does. Step 1 asks IdentityCardFragment to sync; the idt_card
 * EventPass stores card name, number and images and launches FaceCollectActivity, whose result
 * code 2 moves to page 1 and state 2. Step 2 asks IdentityDivLicenseFragment to sync; the div_card
 * event starts a delayed upload through the presenter, and a parseable reply in identitySuc moves
 * to page 2 and state 3. In state 3 the button and back navigation just finish; before that, back
 * asks for confirmation.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.adapter.FragPagerAdapter;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.event.EventPass;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.CustomViewPager;
import com.syvofen.cargo.fgt.base.widget.dialog.DefaultDialog;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.home.present.IdentityAuthenPresent;
import com.syvofen.cargo.fgt.home.view.IdentityAuthenView;
import com.syvofen.cargo.fgt.login.fragment.IdentityCardFragment;
import com.syvofen.cargo.fgt.login.fragment.IdentityDivLicenseFragment;
import com.syvofen.cargo.fgt.login.fragment.IdentitySuccessFragment;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * 车主认证
 */
public class IdentityCarOwnersActivity extends BaseActivity implements IdentityAuthenView {

    /**
     * Bound by IdentityCarOwnersActivity_ViewBinding; the tab, line and menu views for steps two
     * and three are restyled as each step is reached.
     */
    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;
    @BindView(R.id.idt_tab_two)
    TextView tabTwo;
    @BindView(R.id.idt_tab_three)
    TextView tabThree;
    @BindView(R.id.idt_tab_view_two)
    View tabViewTwo;
    @BindView(R.id.idt_tab_view_three)
    View tabViewThree;
    @BindView(R.id.idt_menu_two)
    TextView menuTwo;
    @BindView(R.id.idt_menu_three)
    TextView menuThree;
    @BindView(R.id.idt_info_commit)
    TextView commitTab;
    @BindView(R.id.idt_info_viewpage)
    CustomViewPager viewPager;

    /**
     * Insertion order fixes the page indices (0 card, 1 IdentityDivLicenseFragment, 2 success)
     * that setCurrentItem(1) and setCurrentItem(2) rely on.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private RxPermissions rxPermissions;

    private IdentityAuthenPresent present;

    /**
     * Current wizard step. It starts at 1, goes to 2 when a face image comes back and to 3 after a
     * successful submit. Each advance is a plain increment, so a repeated success callback can
     * push it past 3. The commit switch then matches no case, while the back checks use >= 3 and
     * still finish.
     */
    private int identityState = 1;

    private String faceImg = null;
    private String carImg;
    private String carUserImg;
    private String divCarBodyImg;
    private DefaultDialog mDefaultDialog;
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_identity_car_owner;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        // The presenter gets this activity as its IdentityAuthenView, so its replies land in
        // identitySuc and identityFail.
        present = new IdentityAuthenPresent(IdentityCarOwnersActivity.this);
        // The isRegistered guard keeps a repeated initView from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initActionBar();
        mFragments.add(IdentityCardFragment.newInstance());
        mFragments.add(IdentityDivLicenseFragment.newInstance());
        mFragments.add(IdentitySuccessFragment.newInstance());
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager(), mFragments));
        viewPager.setCurrentItem(0, false);
        // A limit of 3 is more than the two neighbours any page can have, so all three fragments
        // stay alive while paging.
        viewPager.setOffscreenPageLimit(3);

        // The token and phone are only read later, when the delayed upload in the div_card branch
        // runs.
        storageTokenRead();
    }

    private  String token = null;
    private  String linkmanPhone = null;
    /**
     * Missing keys give empty strings, which are then passed on to the upload unchanged.
     */
    private void storageTokenRead(){
        SharedPreferences pref = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE);
        token = pref.getString("User_Token", "");
        linkmanPhone = pref.getString("User_Phone","");
    }

    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setStatusBar(true);
            actionBar.setStatusLine(false);
            actionBar.setTitle("身份证认证");
            actionBar.setStatusLeftIcon(true);
            actionBar.setOnClickLeftIcon(this);
            // The left icon and the back key follow the same rule: from state 3 on, leave
            // directly; before that, ask for confirmation through remindCancel.
            actionBar.setOnLeftIconListener(new TranslucentActionBar.OnLeftIconListener() {
                @Override
                public void OnClickLeftImg() {
                    if (identityState >= 3) {
                        finish();
                    } else {
                        remindCancel();
                    }
                }
            });
        }
    }

    @OnClick({R.id.idt_info_commit})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.idt_info_commit:
                // Only states 1, 2 and 3 have actions; any other value makes the button do
                // nothing.
                switch (identityState) {
                    case 1:
                        //for派发回调
                        IdentityCardFragment.syncInstance();
                        Log.i("hhhh", "wwwwwwwwwwwwwwwwwwwww shiyixia " + identityState);
                        break;
                    case 2:
                        // Likewise, the submit only starts when a div_card EventPass arrives.
                        IdentityDivLicenseFragment.syncInstance();//for派发回调
                        Log.i("hhhh", "rrrrrrrr  " + identityState + " 提交审核");
                        break;

                    case 3:
                        Log.i("hhhh", "ggggggggggggg 认证完城 " + identityState);
                        finish();
                        break;
                }
                break;
        }
    }

    private void startSelectPhoto() {
        // RxPermissions emits one Boolean that is true only when all three permissions are
        // granted. On denial nothing happens and the step stays at 1, so the commit button can be
        // pressed again.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(IdentityCarOwnersActivity.this, FaceCollectActivity.class);
                            intent.putExtra("face_vef_state", "Login");
                            // Request code 111 pairs with the check in onActivityResult, and
                            // FaceCollectActivity answers a good upload with result code 2.
                            startActivityForResult(intent, 111);
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 has three outcomes. Result 2 with a non-empty image advances to step 2.
        // Result 2 with an empty image, or any other result code (such as the cancel after an
        // upload failure), shows the retry toast. Other request codes are ignored.
        if (requestCode == 111 && resultCode == 2) {
            String protrait_face = data.getStringExtra("protrait_face");
            Log.i("hhh", "yyyyyyyyyyyyy_____________Eeeeeeeeeeeeeeee  " + protrait_face);
            if (!TextUtils.isEmpty(protrait_face)) {
                faceImg = protrait_face;
                actionBar.setTitle("车辆信息认证");
                tabTwo.setBackground(getResources().getDrawable(R.drawable.bg_circle_tab_white));
                tabViewTwo.setBackgroundColor(getResources().getColor(R.color.bg_widget_white));
                menuTwo.setTextColor(getResources().getColor(R.color.text_font_white));
                viewPager.setCurrentItem(1);
                commitTab.setText("提交审核");

                // E.g. 1 becomes 2, so the commit button now takes the IdentityDivLicenseFragment
                // branch.
                identityState++;
            } else {
                ToastUtils.show("头像采集失败，请重新进行人脸校验");
            }
        } else if (requestCode == 111) {
            ToastUtils.show("头像采集失败，请重新进行人脸校验");
        }
    }

    /**
     * Filled from the idt_card event and read later by the delayed upload in the div_card branch.
     */
    private String cardName;
    private String cardNum=null;
    private String cardFrontImg,cardBackImg;
    private String driveMirror=null;
    private String tranMirror=null;
    private String carType=null;
    private String divRemark=null;
    /**
     * Created on the main thread during construction, so runnables posted here run on the main
     * looper. It only serves postDelayed, and onDestroy clears anything still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    @Subscribe
    public void onEventMainThreadCom(EventPass event) {
        if (event != null) {
            // Events with any other state are ignored.
            if (event.getState().equals("idt_card")) {
                cardName=event.getName();
                cardNum=event.getId();
                cardFrontImg = event.getValueOne();
                cardBackImg = event.getValueTwo();
                Log.i("hhhh", "cccccccccccccccc  " + event.getId() + "    " + event.getName());
                Log.i("hhhh", "ffffffffffffffff  " + event.getValueOne() + "    " + event.getValueTwo());
                actionBar.setTitle("人脸识别");
                commitTab.setText("下一步，人脸识别");
                //人脸识别认证
               startSelectPhoto();

            } else if (event.getState().equals("div_card")) {
                Log.i("hhhh", "cccccccccccccccc  " + event.getValueTwo());
                Log.i("hhhh", "cccccccccccccccc  " + event.getValueThree());
                Log.i("hhhh", "cccccccccccccccc  " + event.getValueFour());
                Log.i("hhhh", "cccccccccccccccc  " + event.getValueFive());
                Log.i("hhhh", "cccccccccccccccc  " + event.getValueSix());
                Log.i("hhhh", "cccccccccccccccc  " + event.getValueSeven());
                Log.i("hhhh", "cccccccccccccccc  " + event.getValueOne());
                // The waiting dialog stays up until identitySuc or identityFail hides it.
                showWaitingDialog("信息正在提交......");
                // The presenter call runs 1000 ms later on the main looper; if the activity is
                // destroyed first, onDestroy removes it and no upload starts.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The arguments are positional and the event values are not in order:
                        // three and four, then one, then five to seven, then two. The card images,
                        // name and number come from the earlier idt_card event, so if that event
                        // never arrived they are still null.
                        present.setUploadView(token, cardFrontImg, cardBackImg
                                , event.getValueThree(), event.getValueFour()
                                , event.getValueOne(), event.getValueFive()
                                , event.getValueSix(), event.getValueSeven()
                                , event.getValueTwo(), linkmanPhone,cardName,cardNum);
                    }
                }, 1000);
            }
        }
    }
    @Override
    public void identitySuc(String data) {
        Log.i("hhh", "MMMMMMMMM 车主认证 ");
        hideWaitingDialog();
        // Any response Gson can turn into a ResponseInfo counts as success here. A null bean
        // leaves the step at 2, with the dialog already hidden.
        ResponseInfo bean= GsonTransUtils.GsonToBean(data,ResponseInfo.class);
        if (bean!=null){
            actionBar.setTitle("实名认证成功");
            tabThree.setBackground(getResources().getDrawable(R.drawable.bg_circle_tab_white));
            tabViewThree.setBackgroundColor(getResources().getColor(R.color.bg_widget_white));
            menuThree.setTextColor(getResources().getColor(R.color.text_font_white));
            viewPager.setCurrentItem(2);
            commitTab.setText("确定");
            commitTab.setBackgroundColor(getResources().getColor(R.color.bg_widget_blue));
            // 2 becomes 3, so the commit button now finishes and back no longer prompts.
            identityState++;
        }
    }

    @Override
    public void identityFail(String data) {
        // The step stays at 2, so the IdentityDivLicenseFragment step can be submitted again from
        // the commit button.
        hideWaitingDialog();
        ToastUtils.show(data);
    }

    private void showMessageDialog( String title,String msg) {
        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title)
                    .setMessage(msg)
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mDefaultDialog.dismiss();
                            finish();
                        }
                    });
            mDefaultDialog = builder.create();
            mDefaultDialog.setCancelable(true);
        }
        mDefaultDialog.dismiss();
        mDefaultDialog.show();
    }

    private void remindCancel() {
        // A touch outside does not close it; confirming dismisses it and finishes the activity.
        RemindDialog.Builder builder = new RemindDialog.Builder(this);
        builder.setTitle("取消身份认证");
        builder.setBtnAffirm("确认");
        RemindDialog dialog = builder.Create();
        dialog.setCanceledOnTouchOutside(false);
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {
            @Override
            public void onClickListener() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (identityState >= 3) {
                finish();
            } else {
                remindCancel();
            }
            // Returning true consumes the back key, so the default back handling never runs and
            // leaving depends on the state check above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks keeps the delayed upload from reaching the presenter after
        // destruction. Unregistering stops EventBus from holding and calling this activity.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        finish();
    }
}
