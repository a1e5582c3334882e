package com.syvofen.cargo.fgt.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.event.EventPass;
import com.syvofen.cargo.fgt.base.utils.BitmapUtil;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.PhotoUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.home.entity.UploadImgInfo;
import com.syvofen.cargo.fgt.home.present.UploadImgPresent;
import com.syvofen.cargo.fgt.home.view.UploadImgView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 车主认证第一步：身份证姓名、号码和正反面照片。The values live in static fields so that the
 * static syncInstance can check them and post them to IdentityCarOwnersActivity.
 */
public class IdentityCardFragment extends BaseFragment implements UploadImgView {
    private static final int CODE_CAMERA_REQUEST = 1111;
    private static final int CODE_GALLERY_REQUEST = 2222;
    private static final int CODE_RESULT_REQUEST = 4444;
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;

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
    private RxPermissions rxPermissions;
    private Dialog mHeadDialog;
    private Uri imageUri;
    private final File outputImage = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private final File cropImage = new File(Environment.getExternalStorageDirectory().getPath() + "/lice.jpg");

    public static IdentityCardFragment newInstance() {
        return new IdentityCardFragment();
    }

    /**
     * Checks the card in order and toasts the first missing value; when all are given, posts
     * EventPass "idt_card" (name, id, front, back). Must be called on the main thread.
     */
    public static void syncInstance() {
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
        rxPermissions = new RxPermissions(getActivity());
        present = new UploadImgPresent(this);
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
                front = v.getId() == R.id.card_front_img;
                startSelectPhoto();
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
                cardName = s.toString().trim();
            } else {
                cardId = s.toString().trim();
            }
        }
    }

    private void startSelectPhoto() {
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            showHeadImgDialog();
                        }
                    }
                });
    }

    /** 拍照 / 图库 / 取消 */
    private void showHeadImgDialog() {
        mHeadDialog = new Dialog(getActivity(), R.style.MyDialog);
        View dialogRoot = View.inflate(getActivity(), R.layout.dialog_head, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadDialog.dismiss();
                if (v.getId() == R.id.tv_camera) {
                    openCamera();
                } else if (v.getId() == R.id.tv_photo) {
                    Intent pick = new Intent(Intent.ACTION_PICK);
                    pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(pick, CODE_GALLERY_REQUEST);
                }
            }
        };
        dialogRoot.findViewById(R.id.tv_camera).setOnClickListener(listener);
        dialogRoot.findViewById(R.id.tv_photo).setOnClickListener(listener);
        dialogRoot.findViewById(R.id.tv_cancle).setOnClickListener(listener);
        mHeadDialog.setContentView(dialogRoot);
        mHeadDialog.getWindow().setGravity(Gravity.BOTTOM);
        mHeadDialog.show();
    }

    private void openCamera() {
        imageUri = Uri.fromFile(outputImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getActivity(), "com.syvofen.cargo.fileProvider", outputImage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CODE_CAMERA_REQUEST);
    }

    /** 1:1 crop to 480x480, written to cropImage. */
    private void cropImage(Uri srcUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", OUTPUT_X);
        intent.putExtra("outputY", OUTPUT_Y);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropImage));
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                cropImage(imageUri);
                break;
            case CODE_GALLERY_REQUEST:
                String path = PhotoUtils.getPath(getActivity(), data.getData());
                if (path == null) {
                    ToastUtils.show("图片未采集到");
                    break;
                }
                Uri uri = Uri.parse(path);
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(getActivity(), "com.syvofen.cargo.fileProvider", new File(uri.getPath()));
                }
                cropImage(uri);
                break;
            case CODE_RESULT_REQUEST:
                if (PhotoUtils.getBitmapUri(Uri.fromFile(cropImage), getActivity()) != null) {
                    present.setUploadView(token, BitmapUtil.compressImage(cropImage.getAbsolutePath()), "2");
                } else {
                    ToastUtils.show("图片未采集到");
                }
                break;
        }
    }

    @Override
    public void setUpload(String data, String state) {
        UploadImgInfo info = GsonTransUtils.GsonToBean(data, UploadImgInfo.class);
        if (info == null || info.getData() == null) {
            return;
        }
        if (front) {
            frontUri = info.getData();
        } else {
            backUri = info.getData();
        }
        Bitmap bitmap = PhotoUtils.getBitmapUri(Uri.fromFile(cropImage), getActivity());
        if (bitmap != null) {
            (front ? frontImg : backImg).setImageBitmap(bitmap);
        }
    }

    @Override
    public void setUploadFail(String msg) {
        ToastUtils.show(msg);
    }
}
