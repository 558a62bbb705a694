/*
 * Writes a bitmap as a quality-100 JPEG into the cache directory under the given name, replacing
 * any earlier file of that name, and returns the file.
 */
package com.baidu.aip.face.turnstile.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存人脸图片 as a JPEG in the app's cache folder, for upload.
 */
public class ImageSaveUtil {

    public static File saveJpeg(Context context, Bitmap bitmap, String fileName) throws IOException {
        File file = new File(context.getCacheDir(), fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            // Closed in finally, so a compress that throws does not leave the stream open.
            out.close();
        }
        return file;
    }
}
