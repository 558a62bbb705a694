// Stand-in of the face services, run on 127.0.0.1 on a free port by the example and the tests:
// Baidu's token address (oauth/2.0/token) and the project's face server (jeecg/...), which keeps
// the registered faces and recognises a picture byte-identical to a registered one.
package faceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FaceServer {

    private final HttpServer server;
    private final List<JSONObject> registered = new ArrayList<JSONObject>();

    private FaceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public static FaceServer start() throws IOException {
        FaceServer faceServer = new FaceServer();
        faceServer.server.start();
        return faceServer;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        int status = 200;
        JSONObject answer;
        try {
            if (path.endsWith("/oauth/2.0/token")) {
                answer = token(form(body));
                status = answer.has("error") ? 401 : 200;
            } else if (path.endsWith("/restful/faceAppLog/register")) {
                answer = register(new JSONObject(body));
            } else if (path.endsWith("/restful/faceRecognition/receiveImage")) {
                answer = recognise(new JSONObject(body));
            } else {
                status = 404;
                answer = new JSONObject().put("error", "not_found").put("error_description", path);
            }
        } catch (JSONException e) {
            status = 400;
            answer = new JSONObject();
        }
        byte[] bytes = answer.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject token(Map<String, String> form) throws JSONException {
        if (!"client_credentials".equals(form.get("grant_type"))) {
            return new JSONObject().put("error", "unsupported_grant_type").put("error_description", "grant type not supported");
        }
        // Any non-empty client id and secret get a fresh random token here, unlike Baidu's token
        // service, which only issues one for the API key and secret key of an application
        // registered with it.
        if (isEmpty(form.get("client_id")) || isEmpty(form.get("client_secret"))) {
            return new JSONObject().put("error", "invalid_client").put("error_description", "unknown client id");
        }
        return new JSONObject().put("access_token", UUID.randomUUID().toString()).put("expires_in", 2592000);
    }

    private synchronized JSONObject register(JSONObject request) throws JSONException {
        if (isEmpty(request.optString("name")) || isEmpty(request.optString("mobile")) || isEmpty(request.optString("image"))) {
            return new JSONObject().put("errcode", 1).put("msg", "姓名、手机号码或人脸图片为空");
        }
        registered.add(request);
        return new JSONObject().put("msg", "注册成功");
    }

    private synchronized JSONObject recognise(JSONObject request) throws JSONException {
        // the same bytes have the same Base64 text, so the pictures are compared as sent
        String image = request.optString("image");
        for (JSONObject user : registered) {
            if (!isEmpty(image) && user.optString("groupId").equals(request.optString("groupId"))
                    && image.equals(user.getString("image"))) {
                return new JSONObject().put("name", user.getString("name")).put("score", 100.0)
                        .put("trueMan", true).put("doorIsOpen", true).put("recognitionResultDesc", "识别成功");
            }
        }
        return new JSONObject().put("errcode", 1).put("recognitionResultDesc", "未识别");
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
