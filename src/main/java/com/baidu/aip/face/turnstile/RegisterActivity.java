/*
 * Registers one face per launch. onCreate reads the FaceRegisterModel extra and opens the camera,
 * and the returned thumbnail is saved as a JPEG and passed with the model to APIService.reg. Every
 * outcome after a picture ends in showResult, which shows a toast with the message and finishes
 * the activity. Unlike DetectActivity, no result is set for the caller.
 */
package com.baidu.aip.face.turnstile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.baidu.aip.face.turnstile.exception.FaceError;
import com.baidu.aip.face.turnstile.model.RegResult;
import com.baidu.aip.face.turnstile.utils.ImageSaveUtil;
import com.baidu.aip.face.turnstile.utils.OnResultListener;
import com.cn.dratara.model.FaceRegisterModel;

import java.io.File;
import java.io.IOException;

/**
 * 人脸注册: takes a picture with the camera and registers it with the FaceRegisterModel of the
 * "faceRegisterModel" extra; the outcome is toasted.
 */
public class RegisterActivity extends Activity {

    private static final int REQUEST_CAMERA = 1;

    private FaceRegisterModel faceRegisterModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the camera starts but used only when the picture returns; reg calls its
        // getters, so the extra must be present.
        faceRegisterModel = (FaceRegisterModel) getIntent().getSerializableExtra("faceRegisterModel");
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            // A cancelled camera just finishes, with no toast.
            finish();
            return;
        }
        File file;
        try {
            file = ImageSaveUtil.saveJpeg(this, (Bitmap) data.getExtras().get("data"), "register.jpg");
        } catch (IOException e) {
            showResult("注册失败：" + e.getMessage());
            return;
        }
        APIService.getInstance().reg(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                // A null errcode means success; otherwise the server's msg follows the failure
                // prefix.
                showResult(result.getErrcode() == null ? "注册成功" : "注册失败：" + result.getMsg());
            }

            @Override
            public void onError(FaceError error) {
                showResult("注册失败：" + error.getMessage());
            }
        }, file, faceRegisterModel);
    }

    private void showResult(final String message) {
        // Listener callbacks arrive on the worker thread, so the toast and finish are posted to
        // the UI thread; the IOException path already runs on it and goes through the same route.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
