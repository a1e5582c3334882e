/*
 * Screen for registering a new vehicle: it gathers the vehicle's text details, two toggle choices
 * and five photos, then submits them all in one request. Tapping a photo tab records in img_state
 * which photo is wanted, asks for permissions and opens a bottom chooser for camera or gallery.
 * The picked image goes through a 1:1 crop into the cache file, is compressed and uploaded with
 * the stored token, and setUpload stores the returned value in the field img_state names.
 * Submission checks every field, then sends everything after a one-second delay. A successful
 * response sets identitySus, after which back leaves directly instead of asking first.
 */
package com.syvofen.cargo.fgt.home.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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

import com.syvofen.cargo.fgt.MainActivity;
import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.BaseActivity;
import com.syvofen.cargo.fgt.base.FGTApplication;
import com.syvofen.cargo.fgt.base.TranslucentActionBar;
import com.syvofen.cargo.fgt.base.entity.ResponseInfo;
import com.syvofen.cargo.fgt.base.utils.BitmapUtil;
import com.syvofen.cargo.fgt.base.utils.GsonTransUtils;
import com.syvofen.cargo.fgt.base.utils.PhotoUtils;
import com.syvofen.cargo.fgt.base.utils.ToastUtils;
import com.syvofen.cargo.fgt.base.widget.dialog.DefaultDialog;
import com.syvofen.cargo.fgt.base.widget.dialog.RemindDialog;
import com.syvofen.cargo.fgt.home.entity.UploadImgInfo;
import com.syvofen.cargo.fgt.home.present.UploadImgPresent;
import com.syvofen.cargo.fgt.home.view.UploadImgView;
import com.syvofen.cargo.fgt.login.present.CarsCommitPresent;
import com.syvofen.cargo.fgt.login.view.CarsCommitView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

import rx.functions.Action1;

/**
 * Acts as the view for two presenters: uploads report back through setUpload or setUploadFail, and
 * submission reports back through setCarsCommit or setCarsCommitFail.
 */
public class ReleaseCarDetailActivity extends BaseActivity implements UploadImgView, CarsCommitView {

    /**
     * Created in initView with this activity; startSelectPhoto uses it to ask for the camera and
     * storage permissions before each photo pick.
     */
    private RxPermissions rxPermissions;
    /**
     * Upload presenter; each cropped photo is sent through it, and its answer arrives in
     * setUpload, which is matched to a tab only through img_state.
     */
    private UploadImgPresent present;
    private CarsCommitPresent carsCommitPresent;
    @BindView(R.id.action_bar)  TranslucentActionBar actionBar;

    @BindView(R.id.div_car_head_img)
    ImageView carHeadImg;           //车头照片
    @BindView(R.id.div_body_img)
    ImageView bodyImg;              //车身照片
    @BindView(R.id.div_car_img)
    ImageView carImg;               //车头运输证照片
    @BindView(R.id.div_user_car_img)
    ImageView userCarImg;           //人车合照
    @BindView(R.id.rel_vehicle_lic_img)
    ImageView licImg;               //运输证

    @BindView(R.id.rel_plate_no)
    EditText plateNo;               //车牌号
    @BindView(R.id.rel_veh_length)
    EditText vetLength;             //车长
    @BindView(R.id.rel_veh_width)
    EditText vehWidth;              //车宽
    @BindView(R.id.rel_veh_height)
    EditText vehHeight;             //车高
    @BindView(R.id.rel_vehicle_load)
    EditText vehLoad;               //车辆载重

    /**
     * semCar and genCar form one two-way choice kept in vanType; emptyCar and noneEmptyCar form
     * another kept in emptyType.
     */
    @BindView(R.id.rel_vehicle_method_bg)
    TextView semCar;
    @BindView(R.id.rel_vehicle_method_pt)
    TextView genCar;
    @BindView(R.id.rel_vehicle_state_bg)
    TextView emptyCar;
    @BindView(R.id.rel_vehicle_state_pt)
    TextView noneEmptyCar;
    @BindView(R.id.rel_remark)
    EditText relRemark;             //备注

    /**
     * These codes tell onActivityResult which step just ended: camera, gallery, or crop.
     */
    private static final int CODE_CAMERA_REQUEST = 1111; // 拍照
    private static final int CODE_GALLERY_REQUEST = 2222; // 访问相册
    private static final int CODE_RESULT_REQUEST = 4444; // 图片裁切
    /**
     * Crop output size in pixels; with the 1:1 aspect passed to the crop, every uploaded photo is
     * asked for as a 480 by 480 square.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    /**
     * At most one chooser dialog is held here; hideHeadDialog dismisses it and clears the
     * reference, so a new one can be built safely.
     */
    private Dialog mHeadDialog;
    /**
     * These hold the values returned by the upload server for each photo of this vehicle.
     */
    private String carTransUri = null;
    private String transUri = null;
    private String carUri = null;
    private String carBodyUri = null;
    private String userCarUri = null;
    private DefaultDialog mDefaultDialog;

    /**
     * Filled by inputJudge from the text inputs just before submitting; they are not updated as
     * the user types.
     */
    private String veh_load;
    private String veh_width;
    private String veh_height;
    private String plate_no;
    private String vet_length;
    private String car_remark;
    private String token = null;
    private String identityType = null;
    /**
     * Set to one of five keys by the tab click before a pick starts, and read only when the upload
     * answer arrives, so the answer always goes to the tab tapped most recently.
     */
    private String img_state = null;     //判断上传图片的状态
    /**
     * Created with the looper of the thread building the activity; submission is posted on it with
     * a delay.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };
    /**
     * 1 when genCar is marked, 2 when semCar is; it starts at 1 and is sent as its string form.
     */
    private int vanType = 1;
    /**
     * 1 when emptyCar is marked, 2 when noneEmptyCar is; it starts at 1.
     */
    private int emptyType = 1;
    /**
     * The app's own cache folder; photo.jpg holds the camera output and lice.jpg the crop output.
     * Both names are fixed, so each new capture overwrites the last.
     */
    private File cacheDir = FGTApplication.getContext().getCacheDir();
    private File outputImage = new File(cacheDir+"/photo.jpg");

    /**
     * Set by openCamera to the location the camera writes to, and read when the camera returns so
     * the crop starts from that same file.
     */
    private Uri imageUri;
    /**
     * Set to the crop target when a camera or gallery result arrives; the crop result and
     * setUpload both decode the photo from it.
     */
    private Uri cropImageUri;
    private File cropFile = new File(cacheDir+"/lice.jpg");
    /**
     * Stays false until a submit response parses; until then the back key and the bar's left icon
     * ask before leaving.
     */
    private boolean identitySus = false;

    /**
     * The presenters and permission helper are built here, before any click can use them; the
     * token read at the end is sent with every upload and with the submission.
     */
    @Override
    protected void initView() {
        rxPermissions = new RxPermissions(this);
        present = new UploadImgPresent(this);
        carsCommitPresent = new CarsCommitPresent(this);
        initActionBar();
        storageTokenRead();
    }

    /**
     * The left icon follows the same rule as the back key: leave at once after a successful
     * submit, otherwise ask first.
     */
    private void initActionBar() {
        if (actionBar != null) {
            actionBar.setStatusBar(true);
            actionBar.setTitle("新增车辆");
            actionBar.setStatusLeftIcon(true);
            actionBar.setOnClickLeftIcon(this);
            actionBar.setOnLeftIconListener(new TranslucentActionBar.OnLeftIconListener(){
                @Override
                public void OnClickLeftImg() {
                    if (identitySus){
                        finish();
                    }else {
                        remindCancel();
                    }
                }
            });
        }
    }

    /**
     * Reads the token and login identity from private preferences; when a key is absent the field
     * is set to the empty default given, not left null.
     */
    private void storageTokenRead(){
        SharedPreferences preferences = getSharedPreferences("fgt_tran_tex", Context.MODE_PRIVATE);
        identityType = preferences.getString("loginIdentity", "");
        token = preferences.getString("User_Token", "");
        Log.i("hhhh","nnnnnnnnn  "+!TextUtils.isEmpty(token));
    }

    @OnClick({R.id.div_car_head_img_tab, R.id.div_car_body_tab, R.id.div_car_img_tab, R.id.div_user_car_img_tab, R.id.rel_vehicle_method_bg,
            R.id.rel_vehicle_method_pt, R.id.rel_vehicle_state_bg, R.id.rel_vehicle_state_pt, R.id.rel_car_commit, R.id.rel_vehicle_lic_rel})
    public void setOnClick(View view){
        switch (view.getId()){
            case R.id.div_car_head_img_tab:
                img_state = "carUri";
                startSelectPhoto();
                break;
            case R.id.div_car_body_tab:
                img_state = "carBodyUri";
                startSelectPhoto();
                break;
            case R.id.div_car_img_tab:
                img_state = "carTransUri";
                startSelectPhoto();
                break;
            case R.id.div_user_car_img_tab:
                img_state = "userCarUri";
                startSelectPhoto();
                break;
            // The icons are swapped only when the other option was marked; a second tap on the
            // marked option repaints nothing but still sets the value. Example: vanType 1, tap
            // here, icons swap, vanType becomes 2; tap again, no repaint, still 2.
            case R.id.rel_vehicle_method_bg:
                Drawable sem = getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable sem1 = getResources().getDrawable(R.mipmap.icon_btn_yes);
                if (vanType == 1){
                    semCar.setCompoundDrawablesWithIntrinsicBounds(sem1,null,null,null);
                    genCar.setCompoundDrawablesWithIntrinsicBounds(sem,null,null,null);
                }
                vanType = 2;
                break;
            case R.id.rel_vehicle_method_pt:
                Drawable pt = getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable pt1 = getResources().getDrawable(R.mipmap.icon_btn_yes);
                if (vanType == 2){
                    genCar.setCompoundDrawablesWithIntrinsicBounds(pt1,null,null,null);
                    semCar.setCompoundDrawablesWithIntrinsicBounds(pt,null,null,null);
                }
                vanType = 1;
                break;
            // Same pattern for the load state: the icons swap only when emptyType was 2, and
            // emptyType ends at 1 either way.
            case R.id.rel_vehicle_state_bg:
                Drawable emp = getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable emp1 = getResources().getDrawable(R.mipmap.icon_btn_yes);
                if (emptyType == 2){
                    emptyCar.setCompoundDrawablesWithIntrinsicBounds(emp1,null,null,null);
                    noneEmptyCar.setCompoundDrawablesWithIntrinsicBounds(emp,null,null,null);
                }
                emptyType = 1;
                break;
            case R.id.rel_vehicle_state_pt:
                Drawable Nemp = getResources().getDrawable(R.mipmap.icon_btn_no);
                Drawable Nemp1 = getResources().getDrawable(R.mipmap.icon_btn_yes);
                if (emptyType == 1){
                    noneEmptyCar.setCompoundDrawablesWithIntrinsicBounds(Nemp1,null,null,null);
                    emptyCar.setCompoundDrawablesWithIntrinsicBounds(Nemp,null,null,null);
                }
                emptyType = 2;
                break;
            case R.id.rel_car_commit:
                if (inputJudge()){
                    // The waiting dialog stays up until setCarsCommit or setCarsCommitFail hides
                    // it.
                    showWaitingDialog("正在提交");
                    // The text fields were already read by inputJudge, but the photo values are
                    // read when the Runnable runs.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            carsCommitPresent.getCarsCommit(token,transUri, String.valueOf(vanType),carTransUri, userCarUri,car_remark,
                                    carBodyUri,carUri,plate_no,vet_length,veh_width,veh_height,veh_load,String.valueOf(emptyType));
                        }
                    },1000);
                }

                break;
            case R.id.rel_vehicle_lic_rel:
                img_state = "transUri";
                startSelectPhoto();
                break;
        }
    }

    /**
     * Copies all six inputs into the fields the submission sends, then checks them in a fixed
     * order, text first and then photos; the first empty value shows its own message and stops, so
     * the user sees one problem per tap. TextUtils.isEmpty only tests for null or zero length, so
     * text made only of spaces passes. Each photo value is set only after an upload succeeds and
     * the cropped image decodes.
     */
    private boolean inputJudge(){
        plate_no = plateNo.getText().toString();
        vet_length = vetLength.getText().toString();
        veh_width = vehWidth.getText().toString();
        veh_height = vehHeight.getText().toString();
        veh_load = vehLoad.getText().toString();
        car_remark = relRemark.getText().toString();

        if (TextUtils.isEmpty(plate_no)){
            ToastUtils.show("请输入车牌号");
            return  false;
        }if (TextUtils.isEmpty(vet_length)) {
            ToastUtils.show("请输入车辆长度");
            return  false;
        }if (TextUtils.isEmpty(veh_width)) {
            ToastUtils.show("请输入车辆宽度");
            return  false;
        }if (TextUtils.isEmpty(veh_height)) {
            ToastUtils.show("请输入车辆高度");
            return  false;
        }if (TextUtils.isEmpty(veh_load)) {
            ToastUtils.show("请输入车辆载重");
            return  false;
        }if (TextUtils.isEmpty(car_remark)) {
            ToastUtils.show("请输入备注");
            return  false;
        }if (TextUtils.isEmpty(transUri)) {
            ToastUtils.show("请提交运输证照片");
            return  false;
        }if (TextUtils.isEmpty(carUri)) {
            ToastUtils.show("请提交车头照片");
            return  false;
        }if (TextUtils.isEmpty(carBodyUri)) {
            ToastUtils.show("请提交车身照片");
            return  false;
        }if (TextUtils.isEmpty(userCarUri)) {
            ToastUtils.show("请提交人车照片");
            return  false;
        }if (TextUtils.isEmpty(carTransUri)) {
            ToastUtils.show("请提交车头运输证照片");
            return  false;
        }
        return  true;
    }

    //获取动态权限
    private void startSelectPhoto() {
        // RxPermissions' request emits a single value that is true only when all three permissions
        // are granted; on false nothing is shown and the tab click has no visible effect.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean){
                            showHeadImgDialog(ReleaseCarDetailActivity.this);
                        }
                    }
                });
    }

    /**
     * Closes any earlier chooser first, so two never stack. Each of the three buttons closes the
     * dialog; camera and gallery start their activity first. The window sits at the bottom, spans
     * the full screen width, and takes its height from measuring the inflated layout with no size
     * limits.
     */
    public Dialog showHeadImgDialog(Context context) {
        hideHeadDialog();
        mHeadDialog = new Dialog(context, R.style.MyDialog);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_head, null);
        linearLayout.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openCamera(CODE_CAMERA_REQUEST);
                hideHeadDialog();
            }
        });
        linearLayout.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPic(CODE_GALLERY_REQUEST);
                hideHeadDialog();
            }
        });
        linearLayout.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHeadDialog();
            }
        });
        mHeadDialog.setContentView(linearLayout);
        Window dialogWindow = mHeadDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);// 设置对话框的位置
        mHeadDialog.setCancelable(true);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // A negative y moves the window 20 pixels relative to its bottom gravity position.
        lp.y = -20; // 新位置Y坐标
        lp.width = context.getResources().getDisplayMetrics().widthPixels; // 宽度
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();

        lp.alpha = 9.0f; // 透明度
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

    /**
     * The camera writes its full image into outputImage, overwriting any earlier capture. From
     * Android N on, handing a file: URI to another app throws FileUriExposedException, so a
     * FileProvider content URI is used instead, and read access is granted to the app that
     * receives the intent.
     */
    public void openCamera(int code){
        imageUri = Uri.fromFile(outputImage);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            imageUri = FileProvider.getUriForFile(ReleaseCarDetailActivity.this, "com.syvofen.cargo.fileProvider", outputImage);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Log.i("hhh","kkkkkkk  "+imageUri);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, code);

    }

    /**
     * Opens an image picker over shared media storage; the chosen item comes back as the result
     * intent's data.
     */
    private void openPic(int code) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent,code);
    }

    /**
     * Builds a crop request with the standard crop extras: fixed aspect, fixed output size,
     * scaling on, and the result written as JPEG to desUri. Because return-data is false, the
     * cropped image is read from desUri and not from the result intent.
     */
    public void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                             int width, int height, int requestCode) {
        Intent intentForCut = new Intent("com.android.camera.action.CROP");
        // The source may be a content URI from FileProvider, so the crop app needs read access to
        // it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){ intentForCut.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); }
        intentForCut.setDataAndType(orgUri, "image/*");
        intentForCut.putExtra("crop", "true");
        intentForCut.putExtra("aspectX", aspectX);
        intentForCut.putExtra("aspectY", aspectY);
        intentForCut.putExtra("outputX", width);
        intentForCut.putExtra("outputY", height);
        intentForCut.putExtra("scale", true);
        intentForCut.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        intentForCut.putExtra("return-data", false);
        intentForCut.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intentForCut.putExtra("noFaceDetection", true);
        startActivityForResult(intentForCut, requestCode);
    }

    /**
     * Results other than RESULT_OK, such as a cancelled camera or crop, are ignored, and the chain
     * stops with no upload. A successful run goes camera or gallery, then crop, then upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Log.i("hhh","kkkkkkk QQQQQQQQQQQQQQQQQQ "+imageUri);
            switch (requestCode) {
                case CODE_CAMERA_REQUEST:
                    Log.i("hhh","kkkkkkk yyyyyyyyyyyyyy "+imageUri);
                    // The crop always writes to the same cache file, so only the latest crop
                    // exists on disk.
                    cropImageUri = Uri.fromFile(cropFile);
                    cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_X,
                            OUTPUT_Y, CODE_RESULT_REQUEST);


                    break;
                case CODE_GALLERY_REQUEST:
                    cropImageUri = Uri.fromFile(cropFile);
                    // The picked item is resolved to a file path, then wrapped as a FileProvider
                    // URI on Android N and later, so the crop app receives the same kind of URI as
                    // in the camera path.
                    Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        newUri = FileProvider.getUriForFile(this, "com.syvofen.cargo.fileProvider", new File(newUri.getPath()));
                    }
                    Log.i("hhh","kkkkkkk wwwwwwwwwwwww "+newUri);
                    cropImageUri(this, newUri, cropImageUri, 1, 1, OUTPUT_X,
                            OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;

                case CODE_RESULT_REQUEST:
                    // Decoding first confirms the crop really produced an image; only then is the
                    // file compressed and uploaded with the stored token.
                    Bitmap bm = PhotoUtils.getBitmapUri(cropImageUri, this);
                    if (bm != null){
                        present.setUploadView(token, BitmapUtil.compressImage(getRealPathFromURI(cropImageUri)),"2");
                    }else {
                        ToastUtils.show("图片未采集到");
                    }
                    break;

            }
        }
    }

    /**
     * Tries a media query on the URI and returns the DATA column of the first row. When the query
     * throws or yields no cursor, which can happen with a file: URI like the one built from
     * cropFile, the URI's own path is returned instead.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String res = null;
        Cursor cursor = null;
        try{
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        }catch (Throwable e){
            e.printStackTrace();
        }

        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
            cursor.close();
        }

        return res;
    }

    /**
     * Only a response that parses and carries a value changes anything. The cropped file is
     * decoded again for the preview, and the value is stored only when that decode succeeds, so a
     * photo whose file cannot be read still fails inputJudge.
     */
    @Override
    public void setUpload(String data, String msg) {
        hideWaitingDialog();
        UploadImgInfo uploadImgInfo = GsonTransUtils.GsonToBean(data, UploadImgInfo.class);
        if (uploadImgInfo != null && uploadImgInfo.getData() != null){
            switch (img_state){
                case "carUri":
                    Bitmap bm = PhotoUtils.getBitmapUri(cropImageUri, this);
                    if (bm != null){
                        carUri = uploadImgInfo.getData();
                        carHeadImg.setImageBitmap(bm);
                    }
                    break;
                case "userCarUri":
                    Bitmap bm0 = PhotoUtils.getBitmapUri(cropImageUri, this);
                    if (bm0 != null){
                        userCarUri = uploadImgInfo.getData();
                        userCarImg.setImageBitmap(bm0);
                    }
                    break;
                case "transUri":
                    Bitmap bm1 = PhotoUtils.getBitmapUri(cropImageUri, this);
                    if (bm1 != null){
                        transUri = uploadImgInfo.getData();
                        licImg.setImageBitmap(bm1);
                    }
                    break;
                case "carTransUri":
                    Bitmap carTrans = PhotoUtils.getBitmapUri(cropImageUri, this);
                    if (carTrans != null){
                        carTransUri = uploadImgInfo.getData();
                        carImg.setImageBitmap(carTrans);
                    }
                    break;
                case "carBodyUri":
                    Bitmap carBody = PhotoUtils.getBitmapUri(cropImageUri, this);
                    if (carBody != null){
                        carBodyUri = uploadImgInfo.getData();
                        bodyImg.setImageBitmap(carBody);
                    }
                    break;
            }

        }
    }

    /**
     * The stored value for that tab is left as it was, so a photo uploaded earlier for the same
     * tab still counts.
     */
    @Override
    public void setUploadFail(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * The dialog is built on the first call only; later calls show it again with the title and
     * message it was built with. It cannot be cancelled. Confirming opens MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
     */
    private void showMessageDialog(String title, String message) {
        if (mDefaultDialog == null) {
            DefaultDialog.Builder builder = new DefaultDialog.Builder(this);
            builder.setTitle(title).setMessage(message)
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mDefaultDialog.dismiss();
                            Intent i = new Intent(ReleaseCarDetailActivity.this, MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }
                    });

            mDefaultDialog = builder.create();
            mDefaultDialog.setCancelable(false);
        }
        mDefaultDialog.dismiss();
        mDefaultDialog.show();
    }

    /**
     * Asks before leaving an unsaved vehicle; only the confirm action finishes the screen, and
     * touching outside does not close the dialog.
     */
    private void remindCancel(){
        RemindDialog.Builder builder = new RemindDialog.Builder(this);
        builder.setTitle("取消添加车辆");
        builder.setBtnAffirm("确认");
        final RemindDialog remindDialog = builder.Create();
        remindDialog.setCanceledOnTouchOutside(false);
        builder.setConfirmListener(new RemindDialog.Builder.ConfirmClickListener(){
            @Override
            public void onClickListener() {
                remindDialog.dismiss();
                finish();
            }
        });
        remindDialog.show();
    }

    /**
     * Back is always consumed by returning true, so the system never finishes the screen on its
     * own; whether it closes follows the same rule as the left icon. Other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (identitySus){
                finish();
            }else {
                remindCancel();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any response that parses counts as a successful submit here, whatever its message says; it
     * sets identitySus and shows the server message both in the dialog and as a toast.
     */
    @Override
    public void setCarsCommit(String data) {
        hideWaitingDialog();
        ResponseInfo responseInfo = GsonTransUtils.GsonToBean(data, ResponseInfo.class);
        if (responseInfo != null){
            identitySus = true;
            showMessageDialog("提交车辆信息",responseInfo.getMessage());
            ToastUtils.show(responseInfo.getMessage());
        }
    }

    /**
     * identitySus stays false, so the user can correct the input and submit again, and leaving
     * still asks first.
     */
    @Override
    public void setCarsCommitFail(String msg) {
        hideWaitingDialog();
        ToastUtils.show(msg);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_release_car_detail;
    }
}
