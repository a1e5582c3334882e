/*
 * Collects a shipper's verification form and submits it through IdentityAuthenPresent. Tapping a
 * photo view stores its position in imgIndex and starts PhotoUtils.selectPhoto. onActivityResult
 * hands the result to PhotoUtils along with uploadPresent and the token. The upload answer then
 * arrives in setUpload, which stores the URL in imgUrls at that same index. commit() checks the
 * text fields and every URL slot, shows a waiting dialog and sends the form; identitySuc or
 * identityFail hides the dialog again.
 */
package com.syvofen.cargo.fgt.login.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.PhotoUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.home.present.IdentityAuthenPresent;
import com.syvofen.cargo.fgt.home.present.UploadImgPresent;
import com.syvofen.cargo.fgt.home.view.IdentityAuthenView;
import com.syvofen.cargo.fgt.home.view.UploadImgView;

/**
 * 货主认证：联系人、紧急联系电话、企业名称、类型和四张证件照。Each photo is taken or picked,
 * cropped and uploaded by PhotoUtils; the form is submitted once all are given.
 */
public class IdentityShipperActivity extends BaseActivity implements UploadImgView, IdentityAuthenView, View.OnClickListener {
    /** The four photos in the order setUploadShipperView takes them. */
    private static final int[] IMG_IDS = {R.id.shp_license_img, R.id.shp_corp_img, R.id.shp_registrar_img, R.id.shp_power_img};
    /**
     * Parallel to IMG_IDS: entry i names the photo whose URL is imgUrls[i] and is used in the
     * missing-photo message. For example, an empty imgUrls[2] shows 请上传登记人身份证.
     */
    private static final String[] IMG_NAMES = {"营业执照", "法人身份证", "登记人身份证", "授权委托书"};

    /**
     * One slot per photo, null until its upload succeeds. It is sized from IMG_IDS so the arrays
     * stay aligned.
     */
    private final String[] imgUrls = new String[IMG_IDS.length];
    /** Index of the photo being taken. */
    private int imgIndex;
    /**
     * Starts as "1" (company) without calling setType, so the check icons come from the layout
     * until a type is tapped.
     */
    private String type = "1";
    private String token;
    private EditText contacts, urgentPhone, enterprise;
    private TextView typeCompany, typePerson;
    private UploadImgPresent uploadPresent;
    private IdentityAuthenPresent present;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_identity_shipper;
    }

    @Override
    protected void initView() {
        uploadPresent = new UploadImgPresent(this);
        present = new IdentityAuthenPresent(this);
        // Uses the same preferences file and key that LoginActivity writes. If nothing is saved,
        // the token is "".
        token = getSharedPreferences("fgt_tran_tex", MODE_PRIVATE).getString("User_Token", "");
        contacts = findViewById(R.id.shp_contacts);
        urgentPhone = findViewById(R.id.shp_urgent_phone);
        enterprise = findViewById(R.id.shp_enterprise);
        typeCompany = findViewById(R.id.shp_type_company);
        typePerson = findViewById(R.id.shp_type_person);
        typeCompany.setOnClickListener(this);
        typePerson.setOnClickListener(this);
        findViewById(R.id.shp_commit).setOnClickListener(this);
        for (int id : IMG_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        TranslucentActionBar actionBar = findViewById(R.id.action_bar);
        actionBar.setStatusBar(true);
        actionBar.setTitle("货主认证");
        actionBar.setStatusLeftIcon(true);
        actionBar.setOnClickLeftIcon(this);
        actionBar.setOnLeftIconListener(new TranslucentActionBar.OnLeftIconListener() {
            @Override
            public void OnClickLeftImg() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shp_type_company:
                setType("1");
                break;
            case R.id.shp_type_person:
                setType("2");
                break;
            case R.id.shp_commit:
                commit();
                break;
            default:
                // Any other clicked id is matched against IMG_IDS. A match sets imgIndex before
                // selectPhoto, so the later upload answer is stored in the right slot.
                for (int i = 0; i < IMG_IDS.length; i++) {
                    if (IMG_IDS[i] == v.getId()) {
                        imgIndex = i;
                        PhotoUtils.selectPhoto(this);
                    }
                }
                break;
        }
    }

    /** 类型：1 企业，2 个人 */
    private void setType(String t) {
        type = t;
        // Both icons are reloaded on every call: the chosen type gets icon_btn_yes and the other
        // gets icon_btn_no, so exactly one shows as checked.
        Drawable yes = getResources().getDrawable(R.mipmap.icon_btn_yes);
        Drawable no = getResources().getDrawable(R.mipmap.icon_btn_no);
        typeCompany.setCompoundDrawablesWithIntrinsicBounds("1".equals(t) ? yes : no, null, null, null);
        typePerson.setCompoundDrawablesWithIntrinsicBounds("2".equals(t) ? yes : no, null, null, null);
    }

    private void commit() {
        String contact = contacts.getText().toString().trim();
        String phone = urgentPhone.getText().toString().trim();
        String name = enterprise.getText().toString().trim();
        // Checks run in form order and stop at the first failure, so each tap shows one toast
        // naming one missing item.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.show("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入紧急联系电话");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入企业名称");
            return;
        }
        for (int i = 0; i < imgUrls.length; i++) {
            if (TextUtils.isEmpty(imgUrls[i])) {
                ToastUtils.show("请上传" + IMG_NAMES[i]);
                return;
            }
        }
        // The waiting dialog stays until identitySuc or identityFail hides it.
        showWaitingDialog("信息正在提交......");
        // Photo URLs are passed in IMG_IDS order after the contact, phone, enterprise name and
        // type.
        present.setUploadShipperView(token, contact, phone, name, "", type,
                imgUrls[0], imgUrls[1], imgUrls[2], imgUrls[3], "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, goes to PhotoUtils, which uses uploadPresent
        // and the token to send the image.
        PhotoUtils.onActivityResult(this, requestCode, resultCode, data, uploadPresent, token);
    }

    @Override
    public void setUpload(String data, String state) {
        // imgIndex is read only when the answer arrives, so it must still hold the slot tapped
        // before the photo flow began. A null URL leaves the slot empty, and commit will ask for
        // that photo again.
        String url = PhotoUtils.setUpload(data, findViewById(IMG_IDS[imgIndex]));
        if (url != null) {
            imgUrls[imgIndex] = url;
        }
    }

    @Override
    public void setUploadFail(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void identitySuc(String data) {
        hideWaitingDialog();
        // finish() runs whether or not the answer parses; the toast appears only when it does.
        ResponseInfo bean = GsonTransUtils.GsonToBean(data, ResponseInfo.class);
        if (bean != null) {
            ToastUtils.show(bean.getMessage());
        }
        finish();
    }

    @Override
    public void identityFail(String msg) {
        hideWaitingDialog();
        ToastUtils.show(msg);
    }
}
