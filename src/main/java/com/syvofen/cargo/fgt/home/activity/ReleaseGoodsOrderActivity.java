/*
 * Collects a cargo listing from a form and submits it through SourceReleasePresent, which answers
 * through setRelease or setReleaseFail. Origin and destination cities come back from
 * AddressSelectActivity, loading dates come from a date picker, and two pairs of tappable views
 * switch the freight method and receipt options. A commit first passes inputJudge and then starts
 * two Baidu geocode lookups whose callbacks share static flags, coordinate strings and a hint
 * text. Only when both lookups have answered does the confirmation dialog open, and confirming it
 * sends the values captured at commit time. After a parsed reply, the back key and the left icon
 * simply finish, and the reply dialog leads back to MainActivity.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.date.DatePickerDialog;
import com.syvofen.cargo.fgt.base.date.DateUtil;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.DecimalInputTextUtils;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.utils.ToolUtils;
import com.syvofen.cargo.fgt.base.widget.dialog.DefaultDialog;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.home.present.SourceReleasePresent;
import com.syvofen.cargo.fgt.home.view.SourceReleaseView;

import java.util.Calendar;
import java.util.List;

/**
 * Implements SourceReleaseView so the presenter created in initView can hand its reply to
 * setRelease or setReleaseFail.
 */
public class ReleaseGoodsOrderActivity extends BaseActivity implements SourceReleaseView {
    @BindView(R.id.action_bar)
    TranslucentActionBar actionBar;
    /**
     * Filled by storageTokenRead from the "User_Token" preference. It defaults to an empty string
     * and is passed as the last argument of getGoodsSource.
     */
    private String token = null;
    private String identityType = null;
    private SourceReleasePresent present;

    private Dialog dateDialog;
    /**
     * These start as today, with the month taken 1-based because Calendar.MONTH counts from 0.
     * Each date picked in either picker overwrites them, so both pickers open at the last date
     * picked.
     */
    private int redYear,redMonth,redDay;
    /**
     * Holds 1 while the gd_share_bill_no view shows the selected icon and 2 while
     * gd_share_bill_yes does. inputJudge sends it as the receipt string "1" or "2".
     */
    private int shareBill = 1;
    /**
     * Set from the "address_select" extra that AddressSelectActivity returns, then shown in
     * grdOrigin. inputJudge reads the TextView text, not this field.
     */
    private String pointCity = null;
    private String destCity = null;
    /**
     * Holds 1 for the baoche view and 2 for the danjia view. It is sent as fieightMethod.
     */
    private int fetMethod = 1;


    @BindView(R.id.grd_pot_origin)
    TextView grdOrigin;
    @BindView(R.id.grd_pot_addre)
    EditText grdAddre;
    @BindView(R.id.grd_pot_dest)
    TextView grtDest;
    @BindView(R.id.grd_pot_dest_addre)
    EditText grdDestAddre;
    @BindView(R.id.grd_pot_stm)
    TextView grdStm;
    @BindView(R.id.grd_edm_origin)
            TextView grdEdm;
    @BindView(R.id.grd_pot_cnee)
            EditText grdCnee;
    @BindView(R.id.grd_pot_phone)
            EditText grdCneePhone;
    @BindView(R.id.grd_pot_dest_cost)
            EditText grdCost;

    @BindView(R.id.gd_adv)
            EditText gdAdv;
    @BindView(R.id.gd_fet_method_baoche)
            TextView baoche;
    @BindView(R.id.gd_fet_method_danjia)
            TextView danjia;
    @BindView(R.id.gd_share_bill_no)
            TextView sharNo;
    @BindView(R.id.gd_share_bill_yes)
            TextView shareYes;
    @BindView(R.id.gd_adv_pop)
            EditText gdAdvPop;
    @BindView(R.id.gd_name)
            EditText gdName;
    @BindView(R.id.gd_nums)
            EditText gdNums;
    @BindView(R.id.gd_value)
            EditText gdValue;
    @BindView(R.id.gd_offer)
            EditText gdOffer;
    @BindView(R.id.gd_invoice)
            EditText gdInvoice;

    @BindView(R.id.gd_remarke)
            EditText gdRemark;


    /**
     * inputJudge copies this field and the other form strings from their views at each commit. The
     * confirm listener in remindCommit sends those copies.
     */
    private String start_land;//起运地
    /**
     * Static, like the other geocode fields below, so the value persists across instances of this
     * activity in the same process; each commit clears it before its lookup.
     */
    private static String start_latd;//起运地坐标
    private String ship_addre;   //具体地址
    private String termini;  //目的地
    /**
     * Written as "longitude,latitude" when the destination lookup succeeds, and cleared to null at
     * each commit.
     */
    private static String termini_lat;  //目的地坐标
    private String rec_addre;//具体地址
    private String lodStartTime;//装货开始时间
    private String lodEndTime;//装货结束时间
    private String totalCost;//总费用
    private String consignee;  //收货人
    private String conPhone;   //收货人电话
    private String fieightMethod; //运费方式
    private String receipt;  // 回单
    private String payAdv;//预付费用
    private String goodsName;
    private String goodsNum;
    private String goodsVaule;
    private String payAdvPro;
    private String invoiceCpm;
    private String goodsOffer;
    private String forUnit;
    @BindView(R.id.gd_for_unit)
            EditText forUnitCpm;
    private String recUnit;
    @BindView(R.id.gd_rev_unit)
            EditText revUnitCpm;
    private String remarks;//备注


    private DefaultDialog mDefaultDialog;
    /**
     * Each flag turns true when its lookup answers, whether it succeeded or failed. Both are
     * cleared at commit and again when the confirm dialog is confirmed or cancelled.
     */
    private static boolean startLandSelect = false;
    private static boolean terminiLandSelect = false;
    /**
     * Holds the text for the confirm dialog. It is reset to "确认发货" at each commit and replaced by
     * a failure message when a lookup returns an error.
     */
    private static String land_hint;
    /**
     * True from a commit until both of its geocode answers have arrived; a commit tapped meanwhile
     * is ignored.
     */
    private boolean geoCoding = false;






    /**
     * Stays false until setRelease parses a reply. After that, both back paths finish the activity
     * without asking.
     */
    private boolean identitySus = false;

    /**
     * Sets the date defaults before any picker can open and creates the presenter. Each numeric
     * field also gets a DecimalInputTextUtils watcher with its own limits.
     */
    @Override
    protected void initView() {
        Calendar calendar = Calendar.getInstance();
        redYear = calendar.get(Calendar.YEAR);
        redMonth = (calendar.get(Calendar.MONTH)+1);
        redDay = calendar.get(Calendar.DAY_OF_MONTH);

        initActionBar();
        // Must run before any commit, because the token read here is sent with the release
        // request.
        storageTokenRead();
        present = new SourceReleasePresent(this);

        grdCost.addTextChangedListener(new DecimalInputTextUtils(grdCost,7,1));
        gdNums.addTextChangedListener(new DecimalInputTextUtils(gdNums,5,1));
        gdValue.addTextChangedListener(new DecimalInputTextUtils(gdValue,8,1));
        gdOffer.addTextChangedListener(new DecimalInputTextUtils(gdOffer,5,1));
        gdAdv.addTextChangedListener(new DecimalInputTextUtils(gdAdv,6,1));
    }

    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setStatusBar(true);
            actionBar.setTitle("发布货源");
            actionBar.setStatusLeftIcon(true);
            actionBar.setOnClickLeftIcon(this);
            // Matches onKeyDown. Before a successful release the user is asked to confirm leaving,
            // and afterwards the activity just finishes.
            actionBar.setOnLeftIconListener(new TranslucentActionBar.OnLeftIconListener() {
                @Override
                public void OnClickLeftImg() {
                    if (identitySus) {
                        finish();
                    } else {
                        remindCancel();
                    }
                }
            });
        }
    }

    private void storageTokenRead() {
        // Reads from private preferences. Missing keys yield empty strings, so token and
        // identityType are never null after this.
        SharedPreferences sp = getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = sp.getString("loginIdentity","");
        token = sp.getString("User_Token","");
        Log.i("hhhh","nnnnnnnnn  "+ !TextUtils.isEmpty(token));
    }

    /**
     * date is the [year, month, day] list parsed from the current red fields. Each initial
     * selection is passed as one less than the list value, and the chosen day is written into
     * text_view.
     */
    private void showDateDialog(final List<Integer> date, final TextView text_view) {

        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] selected) {
                Log.i("hhh","bbbbbbbbbbbbbb "+ String.valueOf(date));
                redYear = selected[0];
                // For a month of 3, parseInt("03") gives back 3, so the stored numbers and the
                // "year-month-day" text carry no leading zero.
                redMonth = selected[1] > 9 ? selected[1]:Integer.parseInt("0"+selected[1]);
                redDay = selected[2] > 9 ? selected[2]:Integer.parseInt("0"+selected[2]);

                String date_text = redYear + "-" + redMonth + "-" + redDay;
                text_view.setText(date_text);
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(date.get(0) - 1)
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);


        // The upper bounds come from today through DateUtil, so nothing after today can be picked.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));


        // A new dialog is built on every call, and dateDialog keeps only the latest one.
        dateDialog = builder.create();
        dateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1111 is the origin and 2222 is the destination. Only result code 2 is read,
        // so any other result leaves the shown city unchanged and data untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1111){
            if(resultCode == 2){
                pointCity = data.getStringExtra("address_select");
                grdOrigin.setText(pointCity);
            }
        }

        if(requestCode == 2222){
            if(resultCode == 2){
                destCity = data.getStringExtra("address_select");
                grtDest.setText(destCity);
            }
        }
    }

    @OnClick({R.id.grd_pot_commit,R.id.grd_pot_origin_rel,R.id.grd_pot_dest_rel,
            R.id.grd_pot_stm_rel,R.id.grd_pot_end_rel,R.id.gd_fet_method_baoche,
            R.id.gd_fet_method_danjia,R.id.gd_share_bill_no,R.id.gd_share_bill_yes})
    public void setOnClick(View view){
        switch (view.getId()){

            case R.id.grd_pot_commit:
                // geocode origin and destination; the confirm dialog opens once both have answered
                if(!geoCoding && inputJudge()){
                    // Set before the lookups start and cleared only in the callback that finds
                    // both flags true. Until then, further commit taps do nothing.
                    geoCoding = true;
                    // The flags, hint and coordinates are static, so they are reset here. This
                    // keeps a previous commit's answers from opening the dialog early or leaking
                    // into this request.
                    startLandSelect = false;
                    terminiLandSelect = false;
                    land_hint = "确认发货";
                    start_latd = null;
                    termini_lat = null;
                    // Both lookups start back to back, and their answers may arrive in either
                    // order. The flags, not the order, decide when the dialog opens.
                    getGeoCoder(start_land,ship_addre,"1");
                    getGeoCoder(termini,rec_addre,"2");
                }
                break;
            case R.id.grd_pot_origin_rel:
                Intent intent_origin = new Intent(this, AddressSelectActivity.class);

                startActivityForResult(intent_origin,1111);
                break;
            case R.id.grd_pot_dest_rel:
                Intent intent_rel = new Intent(this, AddressSelectActivity.class);
                startActivityForResult(intent_rel,2222);
                break;
            case R.id.grd_pot_stm_rel:
                // Both pickers start from the same shared redYear/redMonth/redDay, whichever
                // picker last set them.
                showDateDialog(DateUtil.getDateForString(this.redYear + "-" + this.redMonth + "-" + this.redDay), grdStm);
                break;
            case R.id.grd_pot_end_rel:
                showDateDialog(DateUtil.getDateForString(this.redYear + "-" + this.redMonth + "-" + this.redDay), grdEdm);
                break;
            // The icons swap only when the choice actually changes. Tapping the option that is
            // already selected just keeps fetMethod at 1.
            case R.id.gd_fet_method_baoche:
                Drawable de_no = this.getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable de_yes = this.getResources().getDrawable(R.mipmap.icon_btn_yes);
                if(fetMethod == 2){
                    baoche.setCompoundDrawablesWithIntrinsicBounds(null, null, de_yes, null);
                    danjia.setCompoundDrawablesWithIntrinsicBounds(null, null, de_no, null);
                }
                fetMethod = 1;
                break;
            case R.id.gd_fet_method_danjia:
                Drawable dean_no = this.getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable dean_yes = this.getResources().getDrawable(R.mipmap.icon_btn_yes);
                if(fetMethod == 1){
                    danjia.setCompoundDrawablesWithIntrinsicBounds(null, null, dean_yes, null);
                    baoche.setCompoundDrawablesWithIntrinsicBounds(null, null, dean_no, null);
                }
                fetMethod = 2;
                break;
            case R.id.gd_share_bill_no:
                Drawable share_no = this.getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable share_yes = this.getResources().getDrawable(R.mipmap.icon_btn_yes);
                // The "no" view gets the selected icon when shareBill returns to 1, and the "yes"
                // view loses it.
                if(shareBill == 2){
                    shareYes.setCompoundDrawablesWithIntrinsicBounds(null, null, share_no, null);
                    sharNo.setCompoundDrawablesWithIntrinsicBounds(null, null, share_yes, null);
                }
                shareBill = 1;
                break;
            case R.id.gd_share_bill_yes:
                Drawable son_no = this.getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable son_yes = this.getResources().getDrawable(R.mipmap.icon_btn_yes);
                if(shareBill == 1){
                    shareYes.setCompoundDrawablesWithIntrinsicBounds(null, null, son_yes, null);
                    sharNo.setCompoundDrawablesWithIntrinsicBounds(null, null, son_no, null);
                }
                shareBill = 2;
                break;
            default:
                break;
        }
    }

    /**
     * Each call makes its own GeoCoder and looks up address within city. adr_state "1" marks the
     * origin and "2" the destination. Any other value sets neither flag, so that lookup alone can
     * never open the dialog.
     */
    public void getGeoCoder(final String city,final String address,final String adr_state){

        final GeoCoder mCoder = GeoCoder.newInstance();

        mCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                Log.i("hhhhh","oooooooooooooo  "+ geoCodeResult.error);
                // The flag is set before the error check, so a failed lookup still counts as
                // answered and the user can go on to publish.
                if( null != adr_state && adr_state.equals("1")){
                    startLandSelect = true;
                }else if(null != adr_state && adr_state.equals("2")){
                    terminiLandSelect = true;
                }
             Log.i("hhhhh","rrrrrrrrrrrr  "+ geoCodeResult.getLocation());
                if (geoCodeResult != null) {
                    Log.i("hhhhh","fffffffffffff  "+ geoCodeResult.error);
                if (geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //错误的处理
                    if( null != adr_state &&adr_state.equals("1")){

                        Log.i("hhhhh","fffffffffffff  ");
                        // A failed origin lookup leaves start_latd null, and that null is what
                        // gets sent if the user confirms.
                        land_hint = "没有搜索到起运地坐标\n继续发布货源";

                    }else if(null != adr_state && adr_state.equals("2")){
                        // If the origin has found no coordinates for this commit (it failed or
                        // has not answered yet), start_latd is empty here, so the wording names
                        // both places.
                        if(TextUtils.isEmpty(start_latd)){
                            land_hint = "没有搜索到起运地和目的地坐标\n继续发布货源";
                        }else {
                            land_hint = "没有搜索到目的地坐标\n继续发布货源";
                        }
                        Log.i("hhhhh","yyyyyyyyyyyyyyyyyyyy  ");
                    }

                } else {
                    //正确的处理

                    double lat = geoCodeResult.getLocation().latitude;
                    double lon = geoCodeResult.getLocation().longitude;
                    Log.i("hhhhh","mmmmmmmmmmm  "+ lat + "  " + lon);

                    if( null != adr_state &&adr_state.equals("1")){

                        Log.i("hhhhh","fffffffffffff  ");
                        // Coordinates are stored longitude first.
                        start_latd = lon + "," + lat;
                    }else if(null != adr_state && adr_state.equals("2")){

                        termini_lat = lon + "," + lat;
                        Log.i("hhhhh","yyyyyyyyyyyyyyyyyyyy  ");
                    }
                    Log.i("hhhhh","mmmmmmmmmmm  "+ start_latd + "    " + termini_lat);
                }
                // The coder is released inside its own callback, after its result has been
                // handled.
                mCoder.destroy();
            }
                // This runs in both callbacks, but only the second one to arrive opens the dialog.
                // land_hint is "确认发货" unless a lookup of this commit failed and set its hint.
                if(startLandSelect&&terminiLandSelect){
                    geoCoding = false;
                    remindCommit(land_hint);
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });

        // The city is the text shown in the origin or destination view, and the address is the
        // detailed address typed by the user.
        mCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    /**
     * Copies every form value into its field first, then checks them in a fixed order. It shows a
     * toast for the first empty field and returns false at that point. The phone number must also
     * pass ToolUtils.verifyMobile. Every field, remarks included, is required before it returns
     * true.
     */
    private boolean inputJudge(){

        goodsName = gdName.getText().toString();  //货物名称
        goodsNum = gdNums.getText().toString();  //数量
        goodsVaule = gdValue.getText().toString(); //货物价值

        totalCost = grdCost.getText().toString();//总费用

        start_land = grdOrigin.getText().toString(); //起运地
        ship_addre = grdAddre.getText().toString(); //起运地具体地址
        termini = grtDest.getText().toString();//目的地
        rec_addre = grdDestAddre.getText().toString();//目的地具体地址

        lodStartTime = grdStm.getText().toString();//装货开始时间
        lodEndTime = grdEdm.getText().toString();//装货结束时间

        consignee = grdCnee.getText().toString();  //收货人
        conPhone = grdCneePhone.getText().toString();   //收货人电话
        // The two toggle states become the strings "1" or "2" here, because the request takes
        // strings.
        fieightMethod = String.valueOf(fetMethod); //运费方式   字段
        receipt = String.valueOf(shareBill);    // 回单 字段
        goodsOffer = gdOffer.getText().toString(); //货运报价输入Edit
        payAdvPro = gdAdvPop.getText().toString(); //字段   预付费用比例
        payAdv = gdAdv.getText().toString();//预付费用数字
        forUnit = forUnitCpm.getText().toString();//发货单位
        recUnit = revUnitCpm.getText().toString();//收货单位
        invoiceCpm = gdInvoice.getText().toString();//开具发票公司
        remarks = gdRemark.getText().toString();//字段     备注

        if(TextUtils.isEmpty(start_land)){
            ToastUtils.show("请填起运地");
            return false;
        }else if(TextUtils.isEmpty(ship_addre)){
            ToastUtils.show("请填起运地具体地址");
            return false;
        }else if(TextUtils.isEmpty(termini)){
            ToastUtils.show("请填写目的地");
            return false;
        }else if(TextUtils.isEmpty(rec_addre)){
            ToastUtils.show("请填写目的地具体地址");
            return false;
        }else if(TextUtils.isEmpty(lodStartTime)){
            ToastUtils.show("请设置装货开始时间");
            return false;
        }else if(TextUtils.isEmpty(lodEndTime)){
            ToastUtils.show("请设置装货结束时间");
            return false;
        }else if(TextUtils.isEmpty(totalCost)){
            ToastUtils.show("请填写总费用");
            return false;
        }else if(TextUtils.isEmpty(consignee)){
            ToastUtils.show("请填写收货人");
            return false;
        }else if(TextUtils.isEmpty(conPhone)){
            ToastUtils.show("请填写手机号");
            return false;
        }else if(!ToolUtils.verifyMobile(conPhone)){
            ToastUtils.show("请填写正确的手机号");
            return false;
        }else if(TextUtils.isEmpty(goodsName)){
            ToastUtils.show("请填写货物名称");
            return false;
        }else if(TextUtils.isEmpty(goodsNum)){
            ToastUtils.show("请填写货物数量");
            return false;
        }else if(TextUtils.isEmpty(goodsVaule)){
            ToastUtils.show("请填写货物价值");
            return false;
        }else if(TextUtils.isEmpty(goodsOffer)){
            ToastUtils.show("请填写货运报价");
            return false;
        }else if(TextUtils.isEmpty(payAdvPro)){
            ToastUtils.show("请填写预付费用比例");
            return false;
        }else if(TextUtils.isEmpty(payAdv)){
            ToastUtils.show("请填写预付费用");
            return false;
        }else if(TextUtils.isEmpty(forUnit)){
            ToastUtils.show("请填写发货单位");
            return false;
        }else if(TextUtils.isEmpty(recUnit)){
            ToastUtils.show("请填写收货单位");
            return false;
        }else if(TextUtils.isEmpty(invoiceCpm)){
            ToastUtils.show("请填写开具发票名称");
            return false;
        }else if(TextUtils.isEmpty(remarks)){
            ToastUtils.show("请填写备注");
            return false;
        }
        return true;
    }

    /**
     * Opens the confirmation that actually sends the request. Outside touches cannot close it.
     * Confirming dismisses it, clears the flags and calls the presenter, while cancelling only
     * clears the flags.
     */
    private void remindCommit(String content){
        Log.i("hhh","bbbbbbbbbbbbbbbbbbbb");
        final RemindDialog.Builder builder = new RemindDialog.Builder(this);
        builder.setContent(content);
      builder.setBtnAffirm("确认");

        final RemindDialog dialog = builder.Create();
        dialog.setCanceledOnTouchOutside(false);
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {

            @Override
            public void onClickListener() {
                dialog.dismiss();
                startLandSelect = false;
                terminiLandSelect = false;
                // The arguments are the values captured by inputJudge at commit, in the order the
                // presenter expects. start_latd and termini_lat may be null when their lookups
                // failed.
                present.getGoodsSource(goodsName,goodsNum,start_land,start_latd,
                        ship_addre,termini,termini_lat, rec_addre,totalCost,
                        remarks,consignee,conPhone,lodStartTime, lodEndTime,
                        fieightMethod,receipt,payAdv, goodsVaule,payAdvPro,
                        forUnit, recUnit, invoiceCpm ,goodsOffer,token);
            }
        });

      builder.setCancelClickListener(new RemindDialog.Builder.CancelClickListener() {

            @Override
            public void onCancelListener() {
                startLandSelect = false;
                terminiLandSelect = false;
            }
        });
        dialog.show();
    }


    /**
     * Asks before leaving the form unsent. Only the confirm button has a listener, and it closes
     * the activity.
     */
    private void remindCancel(){

        final RemindDialog.Builder builder = new RemindDialog.Builder(this);
        builder.setTitle("取消货源发布");
        builder.setBtnAffirm("确认");

        final RemindDialog dialog = builder.Create();
        dialog.setCanceledOnTouchOutside(false);
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener() {

            @Override
            public void onClickListener() {
                dialog.dismiss();
                ReleaseGoodsOrderActivity.this.finish();
            }
        });

        dialog.show();
    }

    /**
     * The dialog is built only on the first call, so its title, message and button action stay
     * those of that call. Confirming returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
     * finishes this activity, and setCancelable(false) leaves the button as the only way out.
     */
    private void showMessageDialog (String title,String message){
        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title).setMessage(message).setNegativeButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mDefaultDialog.dismiss();
                    Intent intent = new Intent(ReleaseGoodsOrderActivity.this,MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    ReleaseGoodsOrderActivity.this.finish();
                }
            });
            mDefaultDialog = builder.create();
            mDefaultDialog.setCancelable(false);
        }
        // Dismissing before showing means a dialog that is already up is not shown a second time
        // on top of itself.
        mDefaultDialog.dismiss();
        mDefaultDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (identitySus) {
                finish();
            } else {
                remindCancel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setRelease(String response) {
        hideWaitingDialog();
        ResponseInfo responseInfo = GsonTransUtils.GsonToBean(response, ResponseInfo.class);
        if (responseInfo != null) {
            identitySus = true;

            showMessageDialog("货源发布", responseInfo.getMessage());
            ToastUtils.show(responseInfo.getMessage());
        }
    }

    @Override
    public void setReleaseFail(String response) {
        hideWaitingDialog();
        ToastUtils.show(response);
        ToastUtils.show(response);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_release_goods_order;
    }
}
