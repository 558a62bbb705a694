/*
 * Sends the face service's three requests (token, recognition and registration) as HTTP POSTs and
 * hands each parsed answer to a listener. initAccessTokenWithAkSk, identify and reg each fill a
 * FaceRequestParams and pass it to request together with a URL, a body format and a ResultParser.
 * request starts a new thread that builds the body, posts it through post and parses the reply.
 * The token call sends a URL-encoded form, and the other two send JSON with the picture as Base64
 * text. identify and reg read groupId at the moment they are called, so setGroupId must run before
 * them for a group to be sent.
 */
package com.baidu.aip.face.turnstile;

import com.baidu.aip.face.turnstile.constrants.IConstrants;
import com.baidu.aip.face.turnstile.exception.FaceError;
import com.baidu.aip.face.turnstile.model.AccessToken;
import com.baidu.aip.face.turnstile.model.FaceRequestParams;
import com.baidu.aip.face.turnstile.model.RegResult;
import com.baidu.aip.face.turnstile.pojo.RecognitionResult;
import com.baidu.aip.face.turnstile.utils.OnResultListener;
import com.baidu.aip.face.turnstile.utils.Parser;
import com.baidu.aip.face.turnstile.utils.ResultParser;
import com.cn.dratara.model.FaceRegisterModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 人脸服务接口: the access token, face recognition and face registration. Each request runs on a
 * worker thread named WORKER_NAME, and its listener is called there.
 */
public class APIService {

    public static final String WORKER_NAME = "APIService-worker";

    /**
     * Created lazily by getInstance, which is synchronized so that two threads asking at once get
     * the same object.
     */
    private static APIService instance;

    private String groupId;
    /**
     * Written on the worker thread by the token callback, before the caller's listener is told.
     */
    private AccessToken accessToken;

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, String ak, String sk) {
        FaceRequestParams params = new FaceRequestParams();
        params.putParam("grant_type", "client_credentials");
        params.putParam("client_id", ak);
        params.putParam("client_secret", sk);
        // false selects the form body, so grant_type, client_id and client_secret are posted
        // URL-encoded to the OAuth token address.
        request(Config.tokenUrl, params, false, new ResultParser<AccessToken>(AccessToken.class), new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                accessToken = result;
                listener.onResult(result);
            }

            @Override
            public void onError(FaceError error) {
                listener.onError(error);
            }
        });
    }

    /**
     * 人脸识别: uploads the picture to the face server.
     */
    public void identify(OnResultListener<RecognitionResult> listener, File imageFile) {
        FaceRequestParams params = new FaceRequestParams();
        params.putParam("groupId", groupId);
        params.putFile("image", imageFile);
        // true selects JSON, so the image goes as Base64 text under "image" beside "groupId".
        request(Config.serverUrl + IConstrants.image_reveive_url, params, true, new ResultParser<RecognitionResult>(RecognitionResult.class), listener);
    }

    /**
     * 人脸注册: uploads the picture with the user's name and mobile.
     */
    public void reg(OnResultListener<RegResult> listener, File imageFile, FaceRegisterModel faceRegisterModel) {
        FaceRequestParams params = new FaceRequestParams();
        params.putParam("groupId", groupId);
        params.putParam("name", faceRegisterModel.getName());
        params.putParam("mobile", faceRegisterModel.getMobile());
        params.putFile("image", imageFile);
        // Same JSON path as identify, with name and mobile added; the model's getters run here on
        // the caller's thread, before any worker thread starts.
        request(Config.serverUrl + IConstrants.app_register_reveive_url, params, true, new ResultParser<RegResult>(RegResult.class), listener);
    }

    private <T> void request(final String url, final FaceRequestParams params, final boolean json,
                             final Parser<T> parser, final OnResultListener<T> listener) {
        // Every call gets a thread of its own with nothing queueing or limiting them, and the
        // listener runs on that thread, so UI work has to be posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result;
                try {
                    // Building the body sits inside the try: an unreadable image makes
                    // getJsonParams throw IllegalStateException, which the second catch reports as
                    // NETWORK_REQUEST_ERROR.
                    String body = json ? params.getJsonParams() : formParams(params.getStringParams());
                    result = parser.parse(post(url, json ? "application/json" : "application/x-www-form-urlencoded", body));
                } catch (FaceError e) {
                    listener.onError(e);
                    return;
                } catch (Exception e) {
                    listener.onError(new FaceError(FaceError.NETWORK_REQUEST_ERROR, "网络请求失败：" + e, e));
                    return;
                }
                // Called outside the try, so an exception thrown inside the listener's onResult is
                // not turned into an onError call.
                listener.onResult(result);
            }
        }, WORKER_NAME).start();
    }

    /**
     * Joins the entries as key=value separated by '&', with both sides UTF-8 URL-encoded and a
     * null value sent empty; for example {grant_type: client_credentials} gives
     * grant_type=client_credentials. The pair order follows the HashMap.
     */
    private static String formParams(Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
            form.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    /** An error status still has its answer read, so that the parser sees the server's error. */
    private static String post(String url, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        // A 10-second limit on both connecting and reading; a slower server surfaces as an
        // IOException and so reaches the listener as NETWORK_REQUEST_ERROR.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType + ";charset=utf-8");
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        // A status of 400 or more reads the error stream, which may be null; the loop then reads
        // nothing and returns an empty string, which ResultParser rejects as a parse error.
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; in != null && (n = in.read(buffer)) != -1; ) {
            answer.write(buffer, 0, n);
        }
        connection.disconnect();
        // Decoded as UTF-8 whatever charset the response declares.
        return answer.toString("UTF-8");
    }
}
