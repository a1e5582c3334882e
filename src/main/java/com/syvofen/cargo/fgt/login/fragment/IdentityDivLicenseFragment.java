/*
 * Collects a driver's document photos: a driving licence read by OCR, plus a road transport
 * certificate, a tractor vehicle licence, a body photo and a person-with-vehicle photo, each
 * uploaded through UploadImgPresent. A tap on a tile sets img_state, then takes one of two paths.
 * The licence goes through the OCR CameraActivity and recognition. The other tiles go through the
 * system camera or gallery, then a system crop. When the upload finishes, setUpload reads
 * img_state to pick which static field and image view receive the server value, so img_state must
 * not change while an upload is pending. The static fields outlive the fragment instance until
 * syncInstance checks them, posts them over EventBus and clears them.
 */
package com.syvofen.cargo.fgt.login.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseFragment;
import com.syvofen.cargo.fgt.base.FGTApplication;
import com.syvofen.cargo.fgt.base.event.EventPass;
import com.syvofen.cargo.fgt.base.utils.BitmapUtil;
import com.syvofen.cargo.fgt.base.utils.FileUtil;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.PhotoUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.utils.UIUtils;
import com.syvofen.cargo.fgt.home.entity.UploadImgInfo;
import com.syvofen.cargo.fgt.home.present.UploadImgPresent;
import com.syvofen.cargo.fgt.home.view.UploadImgView;
import com.syvofen.cargo.fgt.login.entity.DrivingLicenseInfo;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class IdentityDivLicenseFragment extends BaseFragment implements UploadImgView {
    /**
     * Static, so the values survive a recreated fragment and are visible to the static
     * syncInstance; each holds the server value returned by setUpload, not a local path.
     */
    private static String divRemark;
    private static String reverseUri;
    private static String transUri;
    private static String carUri;
    private static String carBodyUri;
    private static String userCarUri;
    /**
     * Never reset, so every EventPass carries the same scene key "div_card" as its first argument.
     */
    private static String sceneState ="div_card";
    private static String carType;
    private String token=null;
    private String identityType=null;
    /**
     * Key naming which tile the pending upload belongs to; setUpload switches on exactly these
     * strings: "reverseUri", "transUri", "carUri", "carBodyUri", "userCarUri".
     */
    private String img_state=null;
    private UploadImgPresent present;
    @BindView(R.id.div_semitrailer)
    TextView Semitrailer;
    @BindView(R.id.div_trucks)
    TextView trucks;
    @BindView(R.id.div_lic_img)
    ImageView divImgView;
    @BindView(R.id.div_tra_lic_img)
    ImageView traImgView;
    @BindView(R.id.div_car_img)
    ImageView carImgView;
    @BindView(R.id.div_body_img)
    ImageView carbodyImg;
    @BindView(R.id.div_user_car_img)
    ImageView userCarImgView;
    @BindView(R.id.div_remarke)
    EditText remark;

    private Dialog mHeadDialog;
    /**
     * The three request codes chain camera or gallery into crop (4444); the OCR camera uses the
     * literal 333, which onActivityResult matches separately.
     */
    private static final int CODE_CAMERA_REQUEST = 1111;
    private static final int CODE_GALLERY_REQUEST = 2222;
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    private static final int CODE_RESULT_REQUEST = 4444;
    private Uri imageUri;
    private Uri cropImageUri;
    private RxPermissions rxPermissions;
    private String imgFile;

    private int shareBill=1;
    /**
     * Used only to delay the OCR call by 500 ms; the no-argument constructor binds it to the
     * Looper of the thread that builds the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Taken from the application context, so it is available as soon as the field initialisers
     * run, before the fragment is attached.
     */
    private File cacheDir = FGTApplication.getContext().getCacheDir();
    /**
     * Camera output and crop output are fixed files in the app's own cache folder. Each capture or
     * crop overwrites the previous one.
     */
    private File outputImage = new File(cacheDir + "/photo.jpg");
    private File cropFile = new File(cacheDir + "/lice.jpg");

    /**
     * Validates in a fixed order and stops at the first empty value with a toast, so the user sees
     * one prompt at a time. For example, with both the transport certificate and the body photo
     * missing, only the transport prompt appears. On failure nothing is cleared, so partial
     * uploads stay for the next attempt.
     */
    public static void syncInstance() {
        Log.i("hhh","yyyyyyyyyyyyy_____________Eeeeeeeeeeeeeeee  "+divRemark);
        Log.i("hhh","yyyyyyyyyyyyy_____________Eeeeeeeeeeeeeeee  "+reverseUri);
        Log.i("hhh","yyyyyyyyyyyyy_____________Eeeeeeeeeeeeeeee  "+transUri);
        Log.i("hhh","yyyyyyyyyyyyy_____________Eeeeeeeeeeeeeeee  "+carUri);
        Log.i("hhh","yyyyyyyyyyyyy_____________Eeeeeeeeeeeeeeee  "+userCarUri);

        if (TextUtils.isEmpty(reverseUri)) {
            ToastUtils.show("请上传驾驶证");
            return;
        }
        if (TextUtils.isEmpty(transUri)) {
            ToastUtils.show("请上传道路运输证");
            return;
        }
        if (TextUtils.isEmpty(carUri)) {
            ToastUtils.show("请上传车头行驶证");
            return;
        }
        if (TextUtils.isEmpty(userCarUri)) {
            ToastUtils.show("请上传人车合影");
            return;
        }
        if (TextUtils.isEmpty(carBodyUri)) {
            ToastUtils.show("请上传车身照片");
            return;
        }
        // The remark is checked last, after all five images, and comes only from the text watcher
        // in initView.
        if (TextUtils.isEmpty(divRemark)) {
            ToastUtils.show("请填写备注");
            return;
        }
        // The argument order (scene, type, remark, licence, transport, tractor, body,
        // person-with-vehicle) differs from the check order above, so keep it aligned with the
        // EventPass constructor.
        EventBus.getDefault().post(new EventPass(sceneState, carType,divRemark, reverseUri, transUri, carUri, carBodyUri, userCarUri));
        // Clearing after the post means a second submit without new uploads fails the first check.
        // carType also becomes null until initView runs again or a type tile is tapped, while
        // sceneState is kept.
        reverseUri = null;
        transUri = null;
        carUri = null;
        carBodyUri = null;
        userCarUri = null;
        divRemark = null;
        carType=null;
    }

    public static IdentityDivLicenseFragment newInstance() {
        return new IdentityDivLicenseFragment();
    }

    @Override
    protected void initView() {
        // The permission helper and the presenter are created here, so every click handler and
        // upload depends on initView having run first.
        rxPermissions = new RxPermissions(getActivity());
        present=new UploadImgPresent(this);
        storageTokenRead();
        // Defaults the type to the trucks label text until the semitrailer tile is tapped.
        carType= trucks.getText().toString();

        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies every edit into the static field; an emptied box gives "", which
                // syncInstance rejects just as it rejects null.
                divRemark=s.toString();
            }
        });

    }

    private void storageTokenRead(){
        // Missing keys give "", so token is an empty string rather than null when nothing was
        // stored; identityType is read but not used elsewhere here.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = sharedPreferences.getString("loginIdentity", "");
        token= sharedPreferences.getString("User_Token", "");
        Log.i("hhhh","nnnnnnnnn");
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.layout_identity_diver_lice_tem;
    }

    @OnClick({R.id.div_lic_rel,R.id.div_tra_lic_rel,R.id.div_car_img_tab,R.id.div_car_body_tab,R.id.div_user_car_img_tab,R.id.div_trucks,R.id.div_semitrailer})
    public void getOnClick(View view) {
        switch (view.getId()){
            // Only the licence uses the OCR camera, with content type "general", which
            // onActivityResult requires before it starts recognition.
            case R.id.div_lic_rel: //驾驶证

                img_state="reverseUri";
                getRequestPermission("general");
                break;
            case R.id.div_tra_lic_rel: //道路运输证
                img_state="transUri";
                startSelectPhoto();
                break;
            case R.id.div_car_img_tab: //车头行驶证
                img_state="carUri";
                startSelectPhoto();
                break;
            case R.id.div_car_body_tab: // 车身照片
                img_state="carBodyUri";
                startSelectPhoto();
                break;
            case R.id.div_user_car_img_tab: //人车合影
                img_state="userCarUri";
                startSelectPhoto();
                break;
            // The two type tiles act as a radio pair: the tapped tile gets the "yes" icon, the
            // other gets "no", and carType takes the tapped tile's label text.
            case R.id.div_trucks:
                Drawable semitrailerNo = getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable truckYes = getResources().getDrawable(R.mipmap.icon_btn_yes);
                Semitrailer.setCompoundDrawablesWithIntrinsicBounds(semitrailerNo, null,null , null);
                trucks.setCompoundDrawablesWithIntrinsicBounds(truckYes, null,null , null);
                carType=trucks.getText().toString();
                break;
            case R.id.div_semitrailer:
                Drawable truckNo = getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable semitrailerYes = getResources().getDrawable(R.mipmap.icon_btn_yes);
                Semitrailer.setCompoundDrawablesWithIntrinsicBounds(semitrailerYes, null,null , null);
                trucks.setCompoundDrawablesWithIntrinsicBounds(truckNo, null,null , null);
                carType=Semitrailer.getText().toString();
                break;
        }
    }


    private void getDiskBitmap(String pathString)
    {
        Bitmap bitmap = null;
        try
        {
            File file = new File(pathString);
            if(file.exists())
            {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * RxPermissions emits a single true only when all three permissions are granted; on denial
     * nothing happens and no message is shown.
     */
    private void getRequestPermission(final String contentType) {
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    //通过
                    openCamera(contentType);
                }
            }
        });
    }

    /**
     * The output path comes from FileUtil.getSaveFile, and onActivityResult calls it again rather
     * than reading the intent, so both calls must resolve to the same file.
     */
    private void openCamera(String contentType) {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(getActivity().getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, contentType);
        startActivityForResult(intent, 333);
    }

    /**
     * Recognition succeeds only when both the licence number and the name differ from "无". The
     * path is then stored in imgFile for setUpload to display, and a compressed copy is uploaded
     * with type "2".
     */
    private void recDrivingLicense(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        //设置识别参数
        param.setImageFile(new File(filePath));
        OCR.getInstance(getActivity()).recognizeDrivingLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult ocrResponseResult) {
                // The waiting dialog shown in onActivityResult is hidden on every outcome,
                // including errors; on success the upload's own callback handles the next step.
                hideWaitingDialog();
                if (ocrResponseResult != null){
                    Log.i("hhhh","sssssssssssssssss   "+ocrResponseResult.getJsonRes());
                    DrivingLicenseInfo beanWord = GsonTransUtils.GsonToBean(ocrResponseResult.getJsonRes(), DrivingLicenseInfo.class);
                    String id=beanWord.getWords_result().get证号().getWords();
                    String name=beanWord.getWords_result().get姓名().getWords();
                    if(!id.equals("无") && !name.equals("无")){
                        imgFile=filePath;
                        present.setUploadView(token,BitmapUtil.compressImage(imgFile),"2");
                    }else{
                        ToastUtils.showShort(getActivity(), UIUtils.getString(R.string.licene_hint));
                    }
                }else {
                    Log.i("hhhh","sssssssssssssssss   "+ocrResponseResult);
                    ToastUtils.showShort(getActivity(), UIUtils.getString(R.string.licene_hint));
                }
            }
            @Override
            public void onError(OCRError ocrError) {
                hideWaitingDialog();
                ToastUtils.showShort(getActivity(), UIUtils.getString(R.string.licene_hint));
            }
        });
    }


    /**
     * Same three permissions as the OCR path, requested in a different order; granting all of them
     * opens the camera/gallery bottom sheet.
     */
    private void startSelectPhoto() {
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            showHeadImgDialog(getActivity());
                        }
                    }
                });
    }

    public Dialog showHeadImgDialog(Context context) {
        // Dismissing any existing sheet first keeps at most one sheet open, since mHeadDialog
        // holds only the latest.
        hideHeadDialog();
        mHeadDialog = new Dialog(context, R.style.MyDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.dialog_head, null);
        //照相
        root.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the camera before dismissing the sheet; the result returns through
                // onActivityResult with CODE_CAMERA_REQUEST.
                openCamera(CODE_CAMERA_REQUEST);
                hideHeadDialog();
            }
        });
        //图库
        root.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPic(CODE_GALLERY_REQUEST);
                hideHeadDialog();
            }
        });
        //取消
        root.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideHeadDialog();
            }
        });

        mHeadDialog.setContentView(root);
        Window dialogWindow = mHeadDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        mHeadDialog.setCancelable(true);
        //设置显示动画
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        //设置显示位置
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes an UNSPECIFIED spec on both axes, so getMeasuredHeight gives the
        // content's natural height for the window.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        mHeadDialog.show();
        return mHeadDialog;
    }

    public void hideHeadDialog() {
        if (mHeadDialog != null) {
            mHeadDialog.dismiss();
            mHeadDialog = null;
        }
    }


    public void openCamera(int REQUEST_CODE){
        imageUri = Uri.fromFile(outputImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(getActivity(), "com.syvofen.cargo.fileProvider",outputImage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Log.i("hhh","kkkkkkk  "+imageUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        startActivityForResult(intent,REQUEST_CODE);
    }

    /**
     * Gallery pick result arrives as data.getData(), and onActivityResult resolves it to a file
     * path before cropping.
     */
    private  void openPic(int REQUEST_CODE){
        Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getImage.setType("image/*");
        startActivityForResult(getImage,REQUEST_CODE);
    }

    /**
     * Sends the image to the system crop action. With "return-data" false, the result is written
     * to outUri, not returned as a Bitmap. The callers pass a 1:1 ratio and a 480×480 output.
     */
    public  void cropImageUri(Activity context, Uri srcUri, Uri outUri, int aspectX, int aspectY, int outputX, int outputY,int REQUEST_CODE) {     //裁剪图片
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        // 照片比例
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        // 裁剪后图片的大小
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so img_state and the previous images
        // stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            Log.i("hhh","kkkkkkk QQQQQQQQQQQQQQQQQQ "+ imageUri);
            switch (requestCode) {
                case 333:
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    Log.i("hhhh", "ffffffffffff " + contentType);
                    // Recomputes the same save file passed in openCamera(String), since the camera
                    // returns only the content type.
                    String filePath = FileUtil.getSaveFile(getActivity().getApplicationContext()).getAbsolutePath();
                    Log.i("hhhh", "ffffffffffff file " + filePath);
                    if (!TextUtils.isEmpty(contentType)) {
                        if ("general".equals(contentType) && filePath != null) {
                            //识别
                            showWaitingDialog("正在识别");
                            // Recognition is delayed 500 ms after the waiting dialog is shown.
                            handler.postDelayed(new Runnable() {
                                @Override public void run() {
                                    recDrivingLicense(filePath);
                                }
                            }, 500);
                        }
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera photo in outputImage is passed to the crop through imageUri,
                    // which openCamera set; the crop writes into cropFile.
                    Log.i("hhh","kkkkkkk yyyyyyyyyyyyyy "+imageUri);
                    cropImageUri = Uri.fromFile(cropFile);
                    cropImageUri(getActivity(),imageUri,cropImageUri,1,1,OUTPUT_X,OUTPUT_Y,CODE_RESULT_REQUEST);
                    break;
                case CODE_GALLERY_REQUEST:
                    cropImageUri = Uri.fromFile(cropFile);
                    // The picked content Uri is resolved to a filesystem path, then rebuilt as a
                    // Uri, and from Android N on wrapped as a FileProvider Uri, so the crop app
                    // gets a Uri it can read.
                    String path = PhotoUtils.getPath(getActivity(), data.getData());
                    Uri newUri = Uri.parse(path);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        newUri = FileProvider.getUriForFile(
                                getActivity(), "com.syvofen.cargo.fileProvider",new File(newUri.getPath()));
                    }
                    Log.i("hhh","kkkkkkk wwwwwwwwwwwww "+newUri);
                    cropImageUri(getActivity(),newUri,cropImageUri,1,1,OUTPUT_X,OUTPUT_Y,CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // The crop output is decoded first only to confirm an image exists; the upload
                    // itself sends a compressed copy of the file behind cropImageUri.
                    Bitmap dataBitmap = PhotoUtils.getBitmapUri(cropImageUri,getActivity());
                    if (dataBitmap!=null){
                        present.setUploadView(token,BitmapUtil.compressImage(getRealPathFromURI(cropImageUri)),"2");
                    }else {
                        ToastUtils.show("图片未采集到");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Resolves a Uri to a file path. If the resolver query throws or returns null, it falls back
     * to the Uri's own path. For Uri.fromFile(cropFile) that gives the cache path ending in
     * "/lice.jpg"; for a media content Uri the DATA column supplies it.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(contentUri, null,
                    null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (null == cursor) {
            res = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            res = cursor.getString(idx);
            cursor.close();
        }
        return res;
    }

    @Override
    public void setUpload(String data, String msg) {
        hideWaitingDialog();
        UploadImgInfo uploadInfo = GsonTransUtils.GsonToBean(data, UploadImgInfo.class);
        if(uploadInfo ==null||uploadInfo.getData()==null)return;
        switch (img_state){
            case "reverseUri"://驾驶证
                // The licence preview is decoded from the OCR photo path in imgFile, and the
                // server value is stored even if that preview fails to decode.
                Bitmap divBitmap = PhotoUtils.getBitmapUri(Uri.fromFile(new File(imgFile)), getActivity());
                if (divBitmap!=null){
                    divImgView.setImageBitmap(divBitmap);
                }
                reverseUri=uploadInfo.getData();
                break;
            case "transUri"://道路运输证
                // The remaining tiles all preview the shared crop file, and they store the server
                // value only when the preview decodes, so a failed decode leaves the tile empty
                // for syncInstance.
                Bitmap bitmapUri = PhotoUtils.getBitmapUri(cropImageUri, getActivity());
                if (bitmapUri!=null){
                    transUri=uploadInfo.getData();
                    traImgView.setImageBitmap(bitmapUri);
                }
                break;
            case "carUri"://车头行驶证
                Bitmap bitmapUri1 = PhotoUtils.getBitmapUri(cropImageUri, getActivity());
                if (bitmapUri1!=null){
                    carUri=uploadInfo.getData();
                    carImgView.setImageBitmap(bitmapUri1);
                }
                break;
            case "carBodyUri"://车身照片
                Bitmap bitmapUri2 = PhotoUtils.getBitmapUri(cropImageUri, getActivity());
                if (bitmapUri2!=null){
                    carBodyUri=uploadInfo.getData();
                    carbodyImg.setImageBitmap(bitmapUri2);
                }
                break;
            case "userCarUri"://人车合影
                Bitmap bitmapUri3 = PhotoUtils.getBitmapUri(cropImageUri, getActivity());
                if (bitmapUri3!=null){
                    userCarUri=uploadInfo.getData();
                    userCarImgView.setImageBitmap(bitmapUri3);
                }
                break;
        }

    }

    @Override
    public void setUploadFail(String msg) {
        ToastUtils.show(msg);
    }


}
