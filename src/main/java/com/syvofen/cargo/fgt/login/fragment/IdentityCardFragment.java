/*
 * Collects the car owner's ID-card name and number and the front and back photos. Text watchers
 * copy each edit into static fields. Both photo tiles share one click listener, which records the
 * side tapped and then opens the photo picker. The picked image is uploaded with the saved token,
 * and setUpload stores the URL that comes back in the field for that side. Because the fields are
 * static, syncInstance can check them and post the "idt_card" event without an instance. initView
 * clears them so each new form starts empty.
 */
package com.syvofen.cargo.fgt.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.event.EventPass;
import com.syvofen.cargo.fgt.base.utils.PhotoUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.home.present.UploadImgPresent;
import com.syvofen.cargo.fgt.home.view.UploadImgView;

import org.greenrobot.eventbus.EventBus;

/**
 * 车主认证第一步：身份证姓名、号码和正反面照片。The values live in static fields so that the
 * static syncInstance can check them and post them to IdentityCarOwnersActivity.
 */
public class IdentityCardFragment extends BaseFragment implements UploadImgView {
    private static String cardName;
    private static String cardId;
    private static String frontUri;
    private static String backUri;

    private View root;
    private ImageView frontImg;
    private ImageView backImg;
    /** Which side is being taken: true front, false back. */
    private boolean front;
    private String token;
    private UploadImgPresent present;

    public static IdentityCardFragment newInstance() {
        return new IdentityCardFragment();
    }

    /**
     * Checks the card in order and toasts the first missing value; when all are given, posts
     * EventPass "idt_card" (name, id, front, back). Must be called on the main thread.
     */
    public static void syncInstance() {
        // The checks run in the order name, number, front, back, so only the first missing value
        // is toasted per call.
        if (TextUtils.isEmpty(cardName)) {
            ToastUtils.show("请输入身份证姓名");
            return;
        }
        if (TextUtils.isEmpty(cardId)) {
            ToastUtils.show("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(frontUri)) {
            ToastUtils.show("请上传身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(backUri)) {
            ToastUtils.show("请上传身份证反面照");
            return;
        }
        // This is reached only when all four checks pass. The arguments go in the order name,
        // number, front URL, back URL.
        EventBus.getDefault().post(new EventPass("idt_card", cardName, cardId, frontUri, backUri));
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.frag_identity_card;
    }

    @Override
    public void initViewData(View view) {
        root = view;
    }

    @Override
    protected void initView() {
        // A new form starts empty, whatever an earlier screen left in the static fields.
        cardName = null;
        cardId = null;
        frontUri = null;
        backUri = null;
        present = new UploadImgPresent(this);
        // This is the token saved at login under User_Token in fgt_tran_tex, or an empty string
        // when none is saved. It is sent with every photo upload.
        token = getActivity().getSharedPreferences("fgt_tran_tex", Activity.MODE_PRIVATE).getString("User_Token", "");
        frontImg = root.findViewById(R.id.card_front_img);
        backImg = root.findViewById(R.id.card_back_img);
        EditText name = root.findViewById(R.id.card_name);
        EditText number = root.findViewById(R.id.card_number);
        name.addTextChangedListener(new Watcher(true));
        number.addTextChangedListener(new Watcher(false));
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side is recorded before the picker opens and is read back in setUpload. The
                // uploaded URL therefore goes to the tile tapped last.
                front = v.getId() == R.id.card_front_img;
                PhotoUtils.selectPhoto(IdentityCardFragment.this);
            }
        };
        frontImg.setOnClickListener(listener);
        backImg.setOnClickListener(listener);
    }

    /** Copies the name or the number into its static field on every edit. */
    private static class Watcher implements TextWatcher {
        private final boolean name;

        Watcher(boolean name) {
            this.name = name;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (name) {
                // The value is trimmed, so input of only spaces becomes empty and syncInstance
                // reports it as missing.
                cardName = s.toString().trim();
            } else {
                cardId = s.toString().trim();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the photo utility together with the presenter and token.
        // The upload's answer comes back through setUpload or setUploadFail.
        PhotoUtils.onActivityResult(this, requestCode, resultCode, data, present, token);
    }

    @Override
    public void setUpload(String data, String state) {
        // The utility shows the image on the current side's tile and returns its URL. A null
        // result leaves the URL stored earlier for that side unchanged.
        String url = PhotoUtils.setUpload(data, front ? frontImg : backImg);
        if (url == null) {
            return;
        }
        if (front) {
            frontUri = url;
        } else {
            backUri = url;
        }
    }

    @Override
    public void setUploadFail(String msg) {
        // A failed upload only shows a toast. The URL already stored for that side stays as it
        // was.
        ToastUtils.show(msg);
    }
}
