/*
 * Exposes Baidu face detection to the page as plugin methods for collecting a face, setting and
 * reading detection thresholds, and launching registration. A static config and an init flag are
 * shared by all instances. onApplicationCreate, or the first plugin call, initialises the SDK
 * license, applies the thresholds to the tracker and requests an access token asynchronously; only
 * onApplicationCreate first loads the persisted thresholds. Detection runs in a separate activity
 * started for a result, and onActivityResult turns that result into a JSON callback to the id
 * saved by the detect call.
 */
package com.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.baidu.aip.FaceConfig;
import com.baidu.aip.FaceSDKManager;
import com.baidu.aip.face.turnstile.APIService;
import com.baidu.aip.face.turnstile.Config;
import com.baidu.aip.face.turnstile.DetectActivity;
import com.baidu.aip.face.turnstile.RegisterActivity;
import com.baidu.aip.face.turnstile.ResourceSettings;
import com.baidu.aip.face.turnstile.exception.FaceError;
import com.baidu.aip.face.turnstile.model.AccessToken;
import com.baidu.aip.face.turnstile.utils.OnResultListener;
import com.baidu.idl.facesdk.FaceTracker;
import com.cn.dratara.factory.FaceTrackerPropBuildFactory;
import com.cn.dratara.model.FaceRegisterModel;
import com.cn.dratara.model.DrataraAppFaceUserInfo;
import com.cn.dratara.util.ExceptionNewPrintUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.zywx.wbpalmstar.engine.DataHelper;
import org.zywx.wbpalmstar.engine.EBrowserView;
import org.zywx.wbpalmstar.engine.universalex.EUExBase;
import org.zywx.wbpalmstar.widgetone.WidgetOneApplication;

public class EUExBaiduDetect extends EUExBase {
    /**
     * onActivityResult checks for this request code and ignores results that carry any other code.
     */
    final static int mDetectActivityRequestCode = 10001;
    private static Handler handler = new Handler(Looper.getMainLooper());//主线程通信

    /**
     * Set once initsdk has been called, not once the access token arrives, so the plugin methods
     * treat a failed token request as initialised and do not retry it.
     */
    private static boolean IS_INIT_FLAG = false;
    /**
     * Shared across instances. onApplicationCreate replaces it with the persisted config,
     * dratara_facetrackerpropset replaces it with the page's config, and setFaceConfig pushes it
     * into the tracker.
     */
    private static FaceConfig faceConfig = new FaceConfig();

    /**
     * Stays -1 until dratara_baidufacedetect receives a callback id; results are sent to this id.
     */
    int mDetectFuncActivityCallback = -1;

    public EUExBaiduDetect(Context context, EBrowserView eBrowserView) {
        super(context, eBrowserView);
    }

    private static void getPreferenceFaceConfig(Context context){

    }

    /**
     * Only a WidgetOneApplication context triggers loading and init. Any other context is only
     * logged and the flag stays false, so the first plugin call initialises with whatever
     * faceConfig holds at that point.
     */
    public static void onApplicationCreate(Context context){
        try {
            if(context instanceof WidgetOneApplication){
                faceConfig = FaceTrackerPropBuildFactory.readPropFromPer(context);
                initsdk(context);
                IS_INIT_FLAG = true;
            }else {
                Log.e("EUExBaiduDetect","facesdk初始化失败！");
            }
        } catch (Exception e) {
            Log.e("EUExBaiduDetect","facesdk初始化异常："+ ExceptionNewPrintUtil.errInfo(e));
        }

    }

    /**
     * Resources and the license are set up and the thresholds applied before the group id and the
     * token request. Exceptions are caught and printed here, so callers go on to set the init
     * flag.
     */
    private static void initsdk(final Context  mContext)  {
        try {
            ResourceSettings.init();
            initLib(mContext);
            APIService.getInstance().setGroupId(Config.groupID);
            APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
                @Override
                public void onResult(AccessToken result) {
                    Log.i("wtf", "AccessToken received");
                    // The handler is bound to the main looper, so the Toast is shown on the UI
                    // thread whatever thread delivers the token result.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("EUExBaiduDetect","facesdk初始化成功！");
                            Toast.makeText(mContext, "启动成功", Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onError(FaceError error) {
                    Log.e("xx", "AccessTokenError:" + error);
                    error.printStackTrace();
                }
            }, Config.apiKey, Config.secretKey);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initLib(Context  mContext) {
        FaceSDKManager.getInstance().init(mContext, Config.licenseID, Config.licenseFileName);
        setFaceConfig(mContext);
    }

    private static void setFaceConfigOld(Context  mContext) {
        FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(mContext);
        // 模糊度:0-1 ，大于该值，则不通过
        tracker.set_blur_thr(0.5F);
        // 光照：0-255， 小于该值，不通过
        tracker.set_illum_thr(40.0F);
        // 裁剪人脸大小
        tracker.set_cropFaceSize(100);
        tracker.set_eulur_angle_thr(45, 45, 45);
        tracker.set_min_face_size(100);
        tracker.set_notFace_thr(0.6F);
        tracker.set_occlu_thr(0.5F);
        tracker.set_isCheckQuality(true);
        tracker.set_isVerifyLive(false);
    }

    /**
     * The factory is built with liveness false, so this path never asks the tracker to verify
     * liveness, even when faceConfig's verify-live value is true. Setting the factory's config
     * before initProp makes it apply this class's faceConfig.
     */
    private static void setFaceConfig(Context  mContext){
        FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(mContext);
        FaceTrackerPropBuildFactory faceTrackerPropBuildFactory = new FaceTrackerPropBuildFactory(tracker,false);
        FaceTrackerPropBuildFactory.setFaceConfig(faceConfig);
        faceTrackerPropBuildFactory.initProp();
    }

    /**
     * 人脸采集
     * @param parm parm[0] 回调函数ID
     */
    public void dratara_baidufacedetect(String[] parm){
        // A numeric first argument becomes the callback id for the detect result. With no
        // arguments, the id from an earlier call (or -1) is kept; a non-numeric value makes
        // parseInt throw before the activity starts.
        if(parm.length > 0){
            Log.e("dratara_baidufacedetect",parm[0]);
            mDetectFuncActivityCallback = Integer.parseInt(parm[0]);
        }
        //判读SDK是否初始化
        if(!IS_INIT_FLAG){
            initsdk(mContext);
            IS_INIT_FLAG = true;
        }
        Intent intent = new Intent();
        intent.setClass(mContext, DetectActivity.class);
        try {
            // The result comes back through onActivityResult with this request code.
            this.startActivityForResult(intent, mDetectActivityRequestCode);
        } catch (Exception e) {
            Toast.makeText(mContext, "找不到此Activity!!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 百度门禁属性设置
     * @param parm parm[0] 人脸采集参数(FaceConfig JSON)
     * @param parm parm[1] 回调函数
     */
    public void dratara_facetrackerpropset(String[] parm){
        if(parm.length >= 1){
            // If Gson returns null here, the call does nothing and sends no callback.
            FaceConfig config = DataHelper.gson.fromJson(parm[0],FaceConfig.class);
            if(config != null){
                faceConfig = config;
                //判读SDK是否初始化
                if(!IS_INIT_FLAG){
                    initsdk(mContext);
                    IS_INIT_FLAG = true;
                }
                // Needed when the SDK was initialised earlier, because only this call pushes the
                // new thresholds into the existing tracker. Persisting afterwards lets
                // onApplicationCreate restore them on the next launch.
                setFaceConfig(mContext);
                FaceTrackerPropBuildFactory.writePropToPer(mContext,faceConfig);
                int funcDialogCallback = -1;
                if(parm.length > 1){
                    funcDialogCallback = Integer.parseInt(parm[1]);
                }
                // The status depends only on whether a callback id was given: [config, "7"] sends
                // code 0 to id 7, while [config] sends code 1 to id -1.
                if(funcDialogCallback != -1){
                    callbackToJs(funcDialogCallback,false,Integer.valueOf(0),"人脸采集参数设置成功！");
                }else {
                    callbackToJs(funcDialogCallback,false,Integer.valueOf(1),"人脸采集参数设置失败！");
                }
            }
        }
    }

    public void dratara_facepropreaddisplay(String[] parm){
        if(parm.length >= 1){
            // The returned object is the factory's shared config refreshed from preferences; this
            // local variable shadows the class field.
            FaceConfig faceConfig = FaceTrackerPropBuildFactory.readPropFromPer(mContext);
            int funcCallback = -1;
            // The callback id is read only when exactly one argument is passed. ["5"] sends code 0
            // with the config JSON to id 5, while two or more arguments leave funcCallback at -1
            // and the failure branch runs.
            if(parm.length == 1){
                funcCallback = Integer.valueOf(parm[0]);
            }
            if(funcCallback != -1){
                callbackToJs(funcCallback,false,Integer.valueOf(0),DataHelper.gson.toJsonTree(faceConfig));
            }else {
                callbackToJs(funcCallback,false,Integer.valueOf(1),"属性读取失败！");
            }
        }
    }

    /**
     * 进行人脸注册
     * @param parm parm[0] 注册人参数 FaceRegisterModel
     * @param parm parm[1] 回调函数ID
     */
    public void dratara_faceregister(String[] parm){
        if(parm.length >= 1){
            FaceRegisterModel faceRegisterModel =  DataHelper.gson.fromJson(parm[0],FaceRegisterModel.class);
            int funcCallback = -1;
            // The callback id is used only to report a missing name or mobile number; this method
            // sends nothing back after launching registration, since startActivity returns no
            // result here.
            if(parm.length > 1){
                funcCallback = Integer.valueOf(parm[1]);
            }
            if(faceRegisterModel.getName() != null && faceRegisterModel.getMobile() != null){
                Intent intent = new Intent();
                intent.setClass(mContext, RegisterActivity.class);
                intent.putExtra("faceRegisterModel",faceRegisterModel);
                try{
                    startActivity(intent);
                }catch(Exception e){
                    Toast.makeText(mContext, "找不到此Activity!!", Toast.LENGTH_LONG).show();
                }
            }else {
                callbackToJs(funcCallback,false,Integer.valueOf(1),"传递姓名或者手机号码为空！");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every callback here goes to mDetectFuncActivityCallback. RESULT_OK with flag true sends
        // the serialized user info as JSON with code 0, and flag false wraps the string extra as
        // {"result": ...} with code 0. Any other result code sends {"result":"cancel"} with code
        // 1.
        if (requestCode == mDetectActivityRequestCode) {
            JSONObject jsonObject = new JSONObject();
            if (resultCode == Activity.RESULT_OK) {
                try {
                    boolean flag = data.getBooleanExtra("flag", false);
                    if(flag){
                        DrataraAppFaceUserInfo drataraAppFaceUserInfo =  (DrataraAppFaceUserInfo) data.getSerializableExtra("result");
                        callbackToJs(mDetectFuncActivityCallback,false,Integer.valueOf(0),DataHelper.gson.toJsonTree(drataraAppFaceUserInfo));
                    }else {
                        String ret = data.getStringExtra("result");
                        jsonObject.put("result", ret);
                        callbackToJs(mDetectFuncActivityCallback, false, Integer.valueOf(0), jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSON error, the exception message replaces the result and code 1 is
                    // sent instead.
                    try {
                        jsonObject.put("result", e.getMessage());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    callbackToJs(mDetectFuncActivityCallback, false, Integer.valueOf(1), jsonObject);
                }
            } else {
                try {
                    jsonObject.put("result", "cancel");
                    callbackToJs(mDetectFuncActivityCallback, false, Integer.valueOf(1), jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    try {
                        jsonObject.put("result", e.getMessage());
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                    callbackToJs(mDetectFuncActivityCallback, false, Integer.valueOf(1), jsonObject);
                }
            }
        }
    }

    @Override
    protected boolean clean() {
        return true;
    }
}
