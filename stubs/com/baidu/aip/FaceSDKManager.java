// Stand-in of Baidu's face SDK manager. Its licence check can never pass here: init always
// refuses, logs so, and the SDK stays unauthorised.
package com.baidu.aip;

import android.content.Context;
import android.util.Log;

import com.baidu.idl.facesdk.FaceTracker;

public class FaceSDKManager {

    private static final FaceSDKManager instance = new FaceSDKManager();

    private final FaceTracker faceTracker = new FaceTracker();

    public static FaceSDKManager getInstance() {
        return instance;
    }

    public void init(Context context, String licenseID, String licenseFileName) {
        Log.e("FaceSDK", "license refused: " + licenseID + " (" + licenseFileName + "), the SDK stays unauthorised");
    }

    public FaceTracker getFaceTracker(Context context) {
        return faceTracker;
    }
}
