/*
 * Home screen with four menu tiles whose labels and tap targets depend on a stored login identity
 * ("1" or "2") and a verification status ("0" to "3"). initView reads these values and the user's
 * phone from shared preferences, hides the second tile for one hard-coded phone number, then
 * relabels the tiles. setOnClick routes each tap by identity, then by tile, then by status, and
 * either starts an activity or shows a toast. The same hard-coded number skips the unverified
 * check on several tiles. remindCancel asks for confirmation before an already verified user
 * restarts verification.
 */
package com.syvofen.cargo.fgt.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.home.activity.FreightManagerActivity;
import com.syvofen.cargo.fgt.home.activity.FrightNoteActivity;
import com.syvofen.cargo.fgt.home.activity.OrderReviewActivity;
import com.syvofen.cargo.fgt.home.activity.ReleaseCarDetailActivity;
import com.syvofen.cargo.fgt.home.activity.ReleaseGoodsOrderActivity;
import com.syvofen.cargo.fgt.home.activity.SourceIssueShipperActivity;
import com.syvofen.cargo.fgt.login.activity.IdentityCarOwnersActivity;
import com.syvofen.cargo.fgt.login.activity.IdentityShipperActivity;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.hm_menu_one_lay)
    LinearLayout hmMenuOneLay;
    @BindView(R.id.hm_menu_two_lay)
    LinearLayout hmMenuTwoLay;
    @BindView(R.id.hm_menu_three_lay)
    LinearLayout hmMenuThreeLay;
    @BindView(R.id.hm_menu_four_lay)
    LinearLayout hmMenuFourLay;
    @BindView(R.id.hm_menu_one_ic)
    ImageView menuOneIc;
    @BindView(R.id.hm_menu_one_name)
    TextView menuOneTv;
    @BindView(R.id.hm_menu_two_ic)
    ImageView menuTwoIc;
    @BindView(R.id.hm_menu_two_name)
    TextView menuTwoTv;
    @BindView(R.id.hm_menu_three_ic)
    ImageView menuThreeIc;
    @BindView(R.id.hm_menu_three_name)
    TextView menuThreeTv;
    @BindView(R.id.hm_menu_four_ic)
    ImageView menuFourIc;
    @BindView(R.id.hm_menu_four_name)
    TextView menuFourTv;

    /**
     * Filled by storageTokenRead. The default is an empty string, which matches no case, so the
     * tiles keep their layout text and taps do nothing.
     */
    private String identityType = null; //身份验证 货主 物流商
    private String idtVerify = null;    //认证状态
    /**
     * Compared against one fixed number to hide tile two and to let status "0" through on several
     * tiles. It defaults to empty, so equals is never called on null.
     */
    private String phone;

    @Override
    protected int getContentViewLayout() {
        return R.layout.frag_home;
    }

    /**
     * storageTokenRead must run first, because both the phone check and initHomeView depend on the
     * fields it fills.
     */
    @Override
    protected void initView() {
        storageTokenRead();
        // For this one number, tile two, which leads to identity verification, is removed from the
        // layout.
        if (phone.equals("13800000000")) {
            hmMenuTwoLay.setVisibility(View.GONE);
        }
        initHomeView();
    }

    /**
     * The keys cross over: identityType comes from "loginIdentity", and idtVerify comes from a key
     * named "identityType".
     */
    private void storageTokenRead() {
        SharedPreferences sp = getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = sp.getString("loginIdentity" , "");
        idtVerify = sp.getString("identityType" , "");
        phone = sp.getString("User_Phone", "");
    }

    /**
     * Only tiles one, three and four are relabelled, and only tile one's icon changes. Tile two
     * keeps its layout text for both identities. Any identity other than "1" or "2" leaves all
     * four tiles as laid out.
     */
    private void initHomeView() {
        if (identityType != null) {
            switch (identityType) {
                case "1":
                    menuOneIc.setImageResource(R.mipmap.hm_issue_source);
                    menuOneTv.setText("发布货源");
                    menuThreeTv.setText("接单申请审核");
                    menuFourTv.setText("发布的货源");
                    break;
                case "2":
                    menuOneIc.setImageResource(R.mipmap.hm_rel_car);
                    menuOneTv.setText("添加车辆");
                    menuThreeTv.setText("运单管理");
                    menuFourTv.setText("车辆管理");
                    break;
            }
        }
    }

    /**
     * One handler serves all four tiles. The "1" and "2" identity blocks are separate ifs rather
     * than else-if, but a value cannot equal both, so at most one block runs per tap.
     */
    @OnClick({R.id.hm_menu_one_lay, R.id.hm_menu_two_lay, R.id.hm_menu_three_lay, R.id.hm_menu_four_lay})
    public void setOnClick(View view) {
        if (identityType != null) {
            if (identityType.equals("1")) {
                switch (view.getId()) {
                    case R.id.hm_menu_one_lay:
                        // Publishing goods needs status "1". A status of "2" or "3" only shows a
                        // toast for a failed or pending review. An unknown status does nothing.
                        if (idtVerify != null) {
                            switch (idtVerify) {
                                // An unverified user gets the toast, except for the fixed phone
                                // number, which opens publishing directly. The break inside the if
                                // stops execution before the toast.
                                case "0":
                                    if (phone.equals("13800000000")) {
                                        Intent intent = new Intent(getActivity(), ReleaseGoodsOrderActivity.class);
                                        startActivity(intent);
                                        break;
                                    }
                                    ToastUtils.show("未认证，实名认证后才可发布货源信息");
                                    break;
                                case "1":
                                    Intent intent = new Intent(getActivity(), ReleaseGoodsOrderActivity.class);
                                    startActivity(intent);
                                    break;
                                case "2":
                                    ToastUtils.show("身份信息审核失败，请重新认证");
                                    break;
                                case "3":
                                    ToastUtils.show("身份信息正在审核中...");
                                    break;
                            }
                        }
                        break;
                    // Tile two is the verification entry. Status "0" or "2" opens the verification
                    // form, "1" goes through remindCancel first, and "3" reports that review is
                    // pending. The inner identityType checks repeat the outer one, so only the
                    // shipper form can open here.
                    case R.id.hm_menu_two_lay:
                        switch (idtVerify) {
                            case "0":
                            case "2":
                                if (identityType != null) {
                                    if (identityType.equals("1")) {
                                        Intent intent1 = new Intent(getActivity(), IdentityShipperActivity.class);
                                        startActivity(intent1);
                                    } else if (identityType.equals("2")) {
                                        Intent intent1 = new Intent(getActivity(), IdentityCarOwnersActivity.class);
                                        startActivity(intent1);
                                    }
                                }
                                break;
                            case "1":
                                remindCancel();
                                break;
                            case "3":
                                ToastUtils.show("身份信息正在审核中...");
                                break;
                        }
                        break;
                    // Order review follows the same status gate as tile one, including the
                    // fixed-number exception for status "0".
                    case R.id.hm_menu_three_lay:
                        switch (idtVerify) {
                            case "0":
                                if (phone.equals("13800000000")) {
                                    Intent intent2 = new Intent(getActivity(), OrderReviewActivity.class);
                                    startActivity(intent2);
                                    break;
                                }
                                ToastUtils.show("未实名认证，不可操作");
                                break;
                            case "1":
                                Intent intent2 = new Intent(getActivity(), OrderReviewActivity.class);
                                startActivity(intent2);
                                break;
                            case "2":
                                ToastUtils.show("身份信息审核失败，请重新认证");
                                break;
                            case "3":
                                ToastUtils.show("身份信息正在审核中...");
                                break;
                        }
                        break;
                    // The list of published goods opens with no status check.
                    case R.id.hm_menu_four_lay:
                        Intent intent3 = new Intent(getActivity(), SourceIssueShipperActivity.class);
                        startActivity(intent3);
                        break;
                }
            }
            // Vehicle-side routing uses the same four statuses, but tiles one, three and four lead
            // to vehicle and waybill screens.
            if (identityType.equals("2")) {
                switch (view.getId()) {
                    case R.id.hm_menu_one_lay:
                        switch (idtVerify) {
                            case "0":
                                if (phone.equals("13800000000")) {
                                    Intent intent1 = new Intent(getActivity(), FreightManagerActivity.class);
                                    startActivity(intent1);
                                    break;
                                }
                                ToastUtils.show("未认证，实名认证后才可发布车源信息");
                                break;
                            // A verified user normally goes to the add-vehicle screen, but the
                            // fixed phone number goes to FreightManagerActivity, the same screen
                            // tile four opens.
                            case "1":
                                if (phone.equals("13800000000")) {
                                    Intent intent1 = new Intent(getActivity(), FreightManagerActivity.class);
                                    startActivity(intent1);
                                } else {
                                    Intent intent = new Intent(getActivity(), ReleaseCarDetailActivity.class);
                                    startActivity(intent);
                                }
                                break;
                            case "2":
                                ToastUtils.show("身份信息审核失败，请重新认证");
                                break;
                            case "3":
                                ToastUtils.show("身份信息正在审核中...");
                                break;
                        }
                        break;
                    // Same routing as the shipper branch, except that here the inner identity
                    // check selects the vehicle owner form.
                    case R.id.hm_menu_two_lay:
                        switch (idtVerify) {
                            case "0":
                            case "2":
                                if (identityType != null) {
                                    if (identityType.equals("1")) {
                                        Intent intent1 = new Intent(getActivity(), IdentityShipperActivity.class);
                                        startActivity(intent1);
                                    } else if (identityType.equals("2")) {
                                        Intent intent1 = new Intent(getActivity(), IdentityCarOwnersActivity.class);
                                        startActivity(intent1);
                                    }
                                }
                                break;
                            case "1":
                                remindCancel();
                                break;
                            case "3":
                                ToastUtils.show("身份信息正在审核中...");
                                break;
                        }
                        break;
                    // The waybill screen needs status "1", or status "0" with the fixed phone
                    // number; statuses "2" and "3" only show toasts.
                    case R.id.hm_menu_three_lay:
                        switch (idtVerify) {
                            case "0":
                                if (phone.equals("13800000000")) {
                                    Intent intent1 = new Intent(getActivity(), FrightNoteActivity.class);
                                    startActivity(intent1);
                                    break;
                                }
                                ToastUtils.show("未实名认证，不可操作");
                                break;
                            case "1":
                                Intent intent1 = new Intent(getActivity(), FrightNoteActivity.class);
                                startActivity(intent1);
                                break;
                            case "2":
                                ToastUtils.show("身份信息审核失败，请重新认证");
                                break;
                            case "3":
                                ToastUtils.show("身份信息正在审核中...");
                                break;
                        }
                        break;
                    // Vehicle management uses the same gate as tile three, with
                    // FreightManagerActivity as the target.
                    case R.id.hm_menu_four_lay:
                        switch (idtVerify) {
                            case "0":
                                if (phone.equals("13800000000")) {
                                    Intent intent1 = new Intent(getActivity(), FreightManagerActivity.class);
                                    startActivity(intent1);
                                    break;
                                }
                                ToastUtils.show("未实名认证，不可操作");
                                break;
                            case "1":
                                Intent intent1 = new Intent(getActivity(), FreightManagerActivity.class);
                                startActivity(intent1);
                                break;
                            case "2":
                                ToastUtils.show("身份信息审核失败，请重新认证");
                                break;
                            case "3":
                                ToastUtils.show("身份信息正在审核中...");
                                break;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Used only when status is "1", so that a verified user confirms before starting a new
     * verification.
     */
    private void remindCancel() {
        RemindDialog.Builder builder = new RemindDialog.Builder(getActivity());
        builder.setTitle("已实名认证");
        builder.setContent("重新认证");
        RemindDialog dialog = builder.Create();
        // Touches outside the dialog do not dismiss it, so leaving depends on the dialog's own
        // buttons.
        dialog.setCanceledOnTouchOutside(false);

        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {
            @Override
            public void onClickListener() {
                // Confirming opens the verification form that matches the identity and then
                // dismisses the dialog. For any other identity, confirming only dismisses it.
                if (identityType != null) {
                    if (identityType.equals("1")) {
                        Intent intent1 = new Intent(getActivity(), IdentityShipperActivity.class);
                        startActivity(intent1);
                    } else if (identityType.equals("2")) {
                        Intent intent1 = new Intent(getActivity(), IdentityCarOwnersActivity.class);
                        startActivity(intent1);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
