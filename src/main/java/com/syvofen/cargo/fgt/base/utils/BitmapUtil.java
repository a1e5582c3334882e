/*
 * Shrinks photos before upload and writes bitmaps to disk as JPEG. compressImage reads only the
 * image bounds first, picks a power-of-two sample size, and decodes at that size. It then lowers
 * the JPEG quality until the data fits and writes it to a new timestamped file in the cache
 * directory.
 */
package com.syvofen.cargo.fgt.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syvofen.cargo.fgt.base.FGTApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class BitmapUtil {

    //压缩后的最长边（像素）和最大体积（KB）
    private static final int MAX_SIDE = 1280;
    private static final int MAX_KB = 300;

    /**
     * 把图片缩到最长边不超过 1280 像素、JPEG 不超过约 300KB，存到缓存目录，
     * 返回新文件路径；无法解码或写入时返回原路径。
     */
    public static String compressImage(String filePath) {
        if (filePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // If the bounds cannot be read, both sizes are -1. The loop below then never runs, the
        // full decode fails, and the original path is returned.
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Example: a 4000-pixel side tries 1 (4000), then 2 (2000), then 4 (1000, which is within
        // 1280), so the image decodes at a quarter of each side.
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Because of integer division, about 301 KB is the first size that triggers another pass.
        // Quality steps down from 90 by 10 and stops at 10 even if the data is still too large.
        while (bytes.size() / 1024 > MAX_KB && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File out = new File(FGTApplication.getContext().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * 把图片以 JPEG 存到 path，返回该文件；图片为空或写入失败返回 null
     */
    public static File saveBitmapFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(path);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
