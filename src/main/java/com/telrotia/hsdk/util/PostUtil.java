/*
 * One request per instance. Fields collect in a map, url or webUrl sets the address, then post or
 * webPost sends the request asynchronously, with a blocking progress dialog when the context is an
 * Activity. Each outcome moves to the main thread, closes the dialog first, then goes to the
 * success callback or to the optional failure callback. Failure codes: "0" for a network error,
 * the HTTP status for a non-200 reply, "1" for unparseable JSON, otherwise the envelope's own
 * status.
 */
package com.telrotia.hsdk.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POST to the app's backend: url(path) is on Constant.BASE_URL and the reply is the
 * {status,msg,data} envelope (status "200" hands data to post's callback); webUrl(url).webPost
 * posts to any address and hands on the raw body. Callbacks run on the UI thread.
 */
public class PostUtil {
    private static final String TAG = "PostUtil";
    private final Context context;
    /**
     * A HashMap, so form fields go out in no fixed order; adding the same key again replaces its
     * value.
     */
    private final Map<String, String> map = new HashMap<>();
    private String url;
    /**
     * Even when true, a dialog appears only if context is an Activity.
     */
    private boolean showLoading = true;
    /**
     * Optional; when null, failures are only logged.
     */
    private FailedCallBack failedCallBack;

    public interface FailedCallBack {
        void onFailed(String code, String message, String data);
    }

    public interface PostCallBack {
        void onSuccess(String response);
    }

    private PostUtil(Context context) {
        this.context = context;
    }

    public static PostUtil Builder(Context context) {
        return new PostUtil(context);
    }

    public PostUtil url(String path) {
        // Joined as is, with no slash added or removed between the base and path.
        url = Constant.BASE_URL + path;
        return this;
    }

    public PostUtil webUrl(String url) {
        this.url = url;
        return this;
    }

    public PostUtil add(String k, String v) {
        // null becomes "" so FormBody is never given a null value.
        map.put(k, v == null ? "" : v);
        return this;
    }

    public PostUtil setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public PostUtil setFailedCallBack(FailedCallBack failedCallBack) {
        this.failedCallBack = failedCallBack;
        return this;
    }

    public void post(PostCallBack callBack) {
        request(callBack, false);
    }

    public void webPost(PostCallBack callBack) {
        request(callBack, true);
    }

    private void request(PostCallBack callBack, boolean raw) {
        FormBody.Builder body = new FormBody.Builder();
        for (String k : map.keySet()) {
            body.add(k, map.get(k));
        }
        Log.d(TAG, url + " " + map);
        ProgressDialog loading = null;
        // A dialog needs an activity window, so other contexts get no dialog.
        if (showLoading && context instanceof Activity) {
            loading = new ProgressDialog(context);
            // Not cancelable: it stays up until the reply or the failure arrives.
            loading.setCancelable(false);
            loading.show();
        }
        // Effectively final copy so both callback lambdas can capture it.
        ProgressDialog dialog = loading;
        Request request = new Request.Builder().url(url).post(body.build()).build();
        // A new client for each request; enqueue runs the call off the main thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ViewUtils.runOnUiThread(() -> {
                    dismiss(dialog);
                    // A missing exception message falls back to toString, so the failure text is
                    // never null.
                    failed("0", e.getMessage() == null ? e.toString() : e.getMessage(), "");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on the worker thread before switching, since reading the body does I/O.
                String respStr = response.body().string();
                int code = response.code();
                String message = response.message();
                Log.d(TAG, url + " -- " + respStr);
                ViewUtils.runOnUiThread(() -> {
                    dismiss(dialog);
                    // Example: a 404 reply gives code "404" and message "404 " followed by the
                    // reason phrase, with data "".
                    if (code != 200) {
                        failed(String.valueOf(code), code + " " + message, "");
                    } else if (raw) {
                        callBack.onSuccess(respStr);
                    } else {
                        handle(respStr, callBack);
                    }
                });
            }
        });
    }

    private void handle(String respStr, PostCallBack callBack) {
        String status, msg, data;
        try {
            JSONObject json = new JSONObject(respStr);
            // toString makes a numeric 200 and the string "200" compare the same below; a missing
            // status throws and counts as a parse error.
            status = json.get("status").toString();
            msg = json.has("msg") ? json.getString("msg") : "";
            // An object or array in data is passed on as its JSON text; a JSON null becomes
            // "null".
            data = json.has("data") ? String.valueOf(json.get("data")) : "";
        } catch (JSONException e) {
            failed("1", "Json解析错误", "");
            return;
        }
        if ("200".equals(status)) {
            callBack.onSuccess(data);
        } else {
            // The server's own status, msg and data go to the failure callback unchanged.
            failed(status, msg, data);
        }
    }

    private void failed(String code, String message, String data) {
        // Logged before the callback check, so failures are logged even with no callback.
        Log.e(TAG, url + " failed " + code + " " + message);
        if (failedCallBack != null) {
            failedCallBack.onFailed(code, message, data);
        }
    }

    private static void dismiss(ProgressDialog dialog) {
        // Handles both the case where no dialog was shown and a dialog already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
