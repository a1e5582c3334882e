/*
 * Takes a caller through taking or picking a photo, cropping it and uploading it. The caller must
 * forward its own onActivityResult arguments to onActivityResult here. That method sends a camera
 * or gallery result on to the system crop screen and hands the crop result to UploadImgPresent.
 * When the upload reply arrives, setUpload reads the image address and shows the cropped picture.
 * The steps share two fixed cache files, photo.jpg for the camera shot and lice.jpg for the crop,
 * so each new round overwrites the previous one.
 */
package com.syvofen.cargo.fgt.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.syvofen.cargo.fgt.R;
import com.syvofen.cargo.fgt.base.FGTApplication;
import com.syvofen.cargo.fgt.home.entity.UploadImgInfo;
import com.syvofen.cargo.fgt.home.present.UploadImgPresent;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.functions.Action1;

/**
 * 相册/裁剪图片工具。selectPhoto 和 onActivityResult 的 caller 是 Activity 或 Fragment，
 * 结果回到它的 onActivityResult：拍照 / 图库 → 裁剪 480x480 → 压缩上传。
 */
public class PhotoUtils {
    /**
     * These codes only need to differ from each other and from any codes the caller uses, since
     * every result comes back through the caller's onActivityResult.
     */
    private static final int CODE_CAMERA_REQUEST = 1111;
    private static final int CODE_GALLERY_REQUEST = 2222;
    private static final int CODE_RESULT_REQUEST = 4444;
    /**
     * Must match the authority of a FileProvider declared for this app, or getUriForFile throws
     * IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.syvofen.cargo.fileProvider";

    /** 申请相机和存储权限，允许后弹出 拍照 / 图库 / 取消 */
    public static void selectPhoto(final Object caller) {
        final Activity activity = activity(caller);
        // RxPermissions emits one Boolean, true only when all three permissions are granted; on
        // denial nothing is shown.
        new RxPermissions(activity).request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            showHeadImgDialog(caller, activity);
                        }
                    }
                });
    }

    private static void showHeadImgDialog(final Object caller, final Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.MyDialog);
        View root = View.inflate(activity, R.layout.dialog_head, null);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button closes the dialog first. Cancel does nothing else, because neither
                // branch below matches its id.
                dialog.dismiss();
                if (v.getId() == R.id.tv_camera) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On Android 7 and later the output is a content URI, so the camera app
                        // needs these grants to write into it.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(activity, file("photo.jpg")));
                    start(caller, intent, CODE_CAMERA_REQUEST);
                } else if (v.getId() == R.id.tv_photo) {
                    Intent pick = new Intent(Intent.ACTION_PICK);
                    pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    start(caller, pick, CODE_GALLERY_REQUEST);
                }
            }
        };
        root.findViewById(R.id.tv_camera).setOnClickListener(listener);
        root.findViewById(R.id.tv_photo).setOnClickListener(listener);
        root.findViewById(R.id.tv_cancle).setOnClickListener(listener);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /** 拍照、图库的结果转去裁剪，裁剪好的图片压缩后经 present 上传 */
    public static void onActivityResult(Object caller, int requestCode, int resultCode, Intent data,
                                        UploadImgPresent present, String token) {
        // A cancelled camera, gallery or crop screen returns a different result code and ends the
        // flow silently.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Activity activity = activity(caller);
        switch (requestCode) {
            case CODE_CAMERA_REQUEST:
                // The shot is read back from photo.jpg, the file the camera was told to write, not
                // from the returned intent.
                cropImage(caller, fileUri(activity, file("photo.jpg")));
                break;
            case CODE_GALLERY_REQUEST:
                // A gallery result carries the picked image's URI, which getPath turns into a
                // local path, copying the content when it must.
                String path = getPath(activity, data.getData());
                if (path == null) {
                    ToastUtils.show("图片未采集到");
                    break;
                }
                // The path is wrapped in a File again so fileUri can give the crop screen a URI it
                // can read.
                cropImage(caller, fileUri(activity, new File(Uri.parse(path).getPath())));
                break;
            case CODE_RESULT_REQUEST:
                // lice.jpg exists only if a crop has written it, in this round or an earlier one.
                if (file("lice.jpg").isFile()) {
                    // The compressed copy is what gets uploaded; lice.jpg itself stays behind for
                    // setUpload to display.
                    present.setUploadView(token, BitmapUtil.compressImage(file("lice.jpg").getAbsolutePath()), "2");
                } else {
                    ToastUtils.show("图片未采集到");
                }
                break;
        }
    }

    /** 上传成功：返回图片地址并在 img 上显示裁剪好的图片；读不出地址返回 null */
    public static String setUpload(String data, ImageView img) {
        // Malformed JSON also ends here as null, because GsonToBean catches parse errors.
        UploadImgInfo info = GsonTransUtils.GsonToBean(data, UploadImgInfo.class);
        if (info == null || info.getData() == null) {
            return null;
        }
        // Shows the local crop rather than downloading the uploaded image. If lice.jpg cannot be
        // decoded, the view keeps its old image but the address is still returned.
        Bitmap bitmap = getBitmapUri(Uri.fromFile(file("lice.jpg")), img.getContext());
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        }
        return info.getData();
    }

    /** 1:1 crop to 480x480, written to lice.jpg. */
    private static void cropImage(Object caller, Uri srcUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(srcUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 480);
        intent.putExtra("outputY", 480);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file("lice.jpg")));
        // With return-data false, the crop screen writes to the output file instead of putting a
        // bitmap in the result intent, so onActivityResult reads lice.jpg.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        start(caller, intent, CODE_RESULT_REQUEST);
    }

    /** From Android 7 on other apps (camera, crop) get the file through the FileProvider. */
    private static Uri fileUri(Context context, File file) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, AUTHORITY, file) : Uri.fromFile(file);
    }

    /**
     * Each call gives the same name in the app cache directory, which is how the separate steps
     * find the same photo.jpg and lice.jpg.
     */
    private static File file(String name) {
        return new File(FGTApplication.getContext().getCacheDir(), name);
    }

    private static Activity activity(Object caller) {
        return caller instanceof Fragment ? ((Fragment) caller).getActivity() : (Activity) caller;
    }

    private static void start(Object caller, Intent intent, int requestCode) {
        // Starting through the Fragment delivers the result to that Fragment's onActivityResult,
        // which then has to call PhotoUtils.onActivityResult.
        if (caller instanceof Fragment) {
            ((Fragment) caller).startActivityForResult(intent, requestCode);
        } else {
            ((Activity) caller).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 把相册返回的 Uri 转成文件路径。file:// 直接取路径；content:// 先查媒体库的
     * 文件路径，查不到时把内容复制到缓存目录再返回那个文件的路径。失败返回 null。
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // moveToFirst is false on an empty result, which falls through to the copy below.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even after the return above, so the cursor is closed on every
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when the media store gives no path; the content is copied to a new timestamped
        // file in the cache.
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            // Any failure here, including a URI that cannot be opened, returns null, and the
            // gallery step then shows its toast.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取 file Uri 指向的图片，文件不存在返回 null
     */
    public static Bitmap getBitmapUri(Uri uri, Context context) {
        // Takes the URI path as a file path, so it suits file URIs; a content URI's path normally
        // names no file and gives null.
        File file = new File(uri.getPath());
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
