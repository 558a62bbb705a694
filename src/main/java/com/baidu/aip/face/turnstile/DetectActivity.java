/*
 * Runs one face check per launch. onCreate opens the camera, and onActivityResult takes the
 * thumbnail it returns and has the face tracker look for a face in its pixels. If a face is found,
 * onFaceDetected saves a JPEG and sends it to APIService.identify. The answer arrives on a worker
 * thread and is moved to the UI thread before the result is set. Tracker, save and server failures
 * all go through finishWithMessage, so callers tell them apart by "flag" and not by the result
 * code.
 */
package com.baidu.aip.face.turnstile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.baidu.aip.FaceSDKManager;
import com.baidu.aip.face.turnstile.exception.FaceError;
import com.baidu.aip.face.turnstile.pojo.RecognitionResult;
import com.baidu.aip.face.turnstile.utils.ImageSaveUtil;
import com.baidu.aip.face.turnstile.utils.OnResultListener;
import com.baidu.idl.facesdk.FaceTracker;
import com.cn.dratara.model.DrataraAppFaceUserInfo;

import java.io.File;
import java.io.IOException;

/**
 * 人脸采集: takes a picture with the camera, has the face tracker check it, and identifies the face
 * on the face server. Answers RESULT_OK with "flag" true and the user's info as "result", or "flag"
 * false and a message; a cancelled camera answers RESULT_CANCELED.
 */
public class DetectActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No output URI is given, so the camera returns only a small Bitmap under the "data"
        // extra.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // A missing extras bundle is treated like any result other than RESULT_OK, as a cancel.
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Pixels are copied row by row as ARGB ints with a stride of width; a 64x48 picture gives
        // 3072 ints.
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        // Any status other than OK ends the check with that status's tip, for example the licence
        // message for LICENSE_NOT_INIT.
        FaceTracker.ErrCode status = FaceSDKManager.getInstance().getFaceTracker(this).detect(argb, width, height);
        if (status != FaceTracker.ErrCode.OK) {
            finishWithMessage(ResourceSettings.getTip(status));
            return;
        }
        onFaceDetected(bitmap);
    }

    /**
     * 检测到人脸后进行识别
     */
    protected void onFaceDetected(Bitmap face) {
        File file;
        try {
            // The same cache file is overwritten on every check.
            file = ImageSaveUtil.saveJpeg(this, face, "detect.jpg");
        } catch (IOException e) {
            finishWithMessage(e.getMessage());
            return;
        }
        APIService.getInstance().identify(new OnResultListener<RecognitionResult>() {
            @Override
            public void onResult(final RecognitionResult result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // errcode 为空表示识别成功
                        if (result.getErrcode() == null) {
                            Intent intent = new Intent();
                            intent.putExtra("flag", true);
                            intent.putExtra("result", new DrataraAppFaceUserInfo(result));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            finishWithMessage(result.getRecognitionResultDesc());
                        }
                    }
                });
            }

            @Override
            public void onError(final FaceError error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishWithMessage(error.getMessage());
                    }
                });
            }
        }, file);
    }

    private void finishWithMessage(String message) {
        Intent intent = new Intent();
        intent.putExtra("flag", false);
        intent.putExtra("result", message);
        // The result code stays RESULT_OK even on failure; only the false "flag" marks the
        // failure.
        setResult(RESULT_OK, intent);
        finish();
    }
}
