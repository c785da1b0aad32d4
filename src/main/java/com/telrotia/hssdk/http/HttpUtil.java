/*
 * Builds and sends one HTTP request per instance. url() creates the instance with the default form
 * fields format=0 and shouyou=1, add() collects fields, and one terminal call (post, get or
 * getImg) builds an OkHttp request and sends it asynchronously. post adds the stored token and uid
 * when a user is logged in, plus a large set of app, channel and device fields, and then encodes
 * the whole map as a form body. The shared request() logs the request, checks the HTTP code,
 * records the server Date header in Constant.SERVER_DATE, and for form posts parses the JSON
 * envelope of status, msg, data and time. Every callback call is posted to the UI thread through
 * ViewUtils.runOnUiThread.
 */
package com.telrotia.hssdk.http;

import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.AppUtils;
import com.telrotia.hssdk.blankj.DeviceUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.PhoneUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ScreenUtils;
import com.telrotia.hssdk.blankj.ViewUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.view.ShowDialogDia;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    private static final String TAG = "HttpUtil";
    private String url;
    /**
     * Form fields for post. add turns a null value into "", and a repeated key replaces the
     * earlier value.
     */
    private Map<String,String> map = new HashMap<>();
    private String jsonBody;
    /**
     * These flags tell request() how to read a 200 response; both false means a form post with a
     * JSON envelope.
     */
    private boolean isGet = false;
    private boolean isGetImg = false;



    /**
     * Private, so instances come only from url().
     */
    private HttpUtil(String url) {
        this.url = url;
        map.put("format","0");
        map.put("shouyou", "1");

    }

    public static HttpUtil url(String url){
        return new HttpUtil(url);
    }

    /**
     * Returns this so that calls can be chained, e.g. url(u).add("uid", "5").post(cb).
     */
    public HttpUtil add(String k, String v){
        map.put(k,v==null?"":v);
        return this;
    }
    public HttpUtil add(String k,int v){
        map.put(k,String.valueOf(v));
        return this;
    }
    public HttpUtil json(String body){
        jsonBody = body;
        return this;
    }
    /**
     * Despite the name, the 200 body still reaches onSuccess as a String; nothing decodes it into
     * an image.
     */
    public void getImg(HttpCallBack httpCallBack){
        isGetImg = true;
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        request(request,httpCallBack);
    }

    public void post(HttpCallBack httpCallBack){
        Request request;
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        // Session fields are sent only when a user is logged in, and never to the thirdLogin
        // endpoint. The token is read from the "HSSDK" preferences, with "" as the fallback.
        if(HSUserInfo.isLogin()&&!this.url.endsWith("/mobile/appGame/thirdLogin")){
            SharedPreferences hssdk = HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);
            bodyBuilder.add("token", hssdk.getString("token", ""));
            map.put("token",hssdk.getString("token", ""));
            // An empty stored token shows a non-cancelable dialog asking the user to log in again,
            // and the request is still sent.
            if(hssdk.getString("token", "").length()<=0){
                ShowDialogDia dia = new ShowDialogDia();
                dia.setCancelable(false);
                dia.setMessage("账号异常","账号信息异常，请重新登录",2);
                dia.setStyle(DialogFragment.STYLE_NO_TITLE,0);
                dia.shows(HSSDK.getA().getFragmentManager(),"");
            }
            // A uid already given through add() is kept instead of the stored one.
            if (!map.containsKey("uid")){
                bodyBuilder.add("uid", hssdk.getString("uid", ""));
                map.put("uid", hssdk.getString("uid", ""));
            }
        }
        //所有请求都需要的参数
        map.put("package", HSSDK.getMyPackageName());//包名
        map.put("app_name", AppUtils.getAppName());//应用名
        map.put("ext_add", HSSDK.getExtAdd());
        map.put("imei", PhoneUtils.getIMEI());
        map.put("oaid", SPUtils.getInstance().getString("oaid"));
        map.put("android_id", DeviceUtils.getAndroidID());
        map.put("mac", DeviceUtils.getMacAddress());
        map.put("oaid_ad", SPUtils.getInstance().getString("oaid_toutiao"));
        map.put("pid", Constant.PID);
        map.put("mtid", Constant.MTID);
        map.put("mttid", Constant.MTTID);
        map.put("mid", HSSDK.getMid());
        map.put("appid", HSSDK.getAppid());
        map.put("gameid", HSSDK.getGame_id());
        map.put("gid", HSSDK.getGame_id());//与gameid一致
        map.put("tt_channel_id", Constant.TTMID);
        map.put("gu_channel_type", Constant.GU_CHANNEL_TYPE);
        map.put("gu_channel_id", Constant.GU_CHANNEL_ID);
        // Sent as width*height, e.g. "1080*2340".
        map.put("screen",ScreenUtils.getScreenWidth()+"*"+ ScreenUtils.getScreenHeight() );
        map.put("sdk_game_version", HSSDK.getVer());
        map.put("sdk_version", "4.1.1");
        map.put("device_name", DeviceUtils.getManufacturer());
        map.put("device_type", SPUtils.getInstance().getString("device_type",""));
        map.put("android_version", DeviceUtils.getSDKVersionName());
        map.put("network_type", CommonUtils.getConnectedType());

        //---------------------------------------------用map表示的body
        for(String k:map.keySet()){
            bodyBuilder.add(k,map.get(k));
        }
        request = new Request.Builder()
                .url(url)
                .post(bodyBuilder.build())
                .build();
        request(request,httpCallBack);
    }

    /**
     * The map is not used here: fields given to add() are not appended to the URL, and the 200
     * body reaches onSuccess unparsed.
     */
    public void get(HttpCallBack httpCallBack){

        isGet = true;
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        request(request,httpCallBack);
    }
    /**
     * Image loader that reports to an HttpImageCallBack. A transport failure is only logged, so
     * the callback gets no call, and the HTTP status is not checked before decoding.
     */
    private void getLoadImg(String url, HttpImageCallBack callBack) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        //设置请求的方式为enqueue 异步任务（开启子线程），execute的方法是同步（不开启子线程）
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Mainactivity",e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Decoding runs on OkHttp's worker thread, and only the resulting bitmap, possibly
                // null, is posted to the UI thread.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(bitmap,"");
                    }
                });


            }
        });
    }

    private void log(){
        //设置日志打印
        Log.d(TAG,"---------------------------------------------");
        Log.d(TAG,"| "+url);
        // The token value is printed as "***"; every other field is printed in full.
        if(map!=null) {
            for (String k : map.keySet()) {
                Log.d(TAG,"|" + k + ":" + ("token".equals(k) ? "***" : map.get(k)));
            }
        }
        if(jsonBody!=null){
            Log.d(TAG,"|" + jsonBody);
        }
    }

    /**
     * Each call creates a new OkHttpClient and enqueues the request, so both callbacks run on an
     * OkHttp worker thread; for that reason every call into httpCallBack is posted to the UI
     * thread.
     */
    private void request(Request request,HttpCallBack httpCallBack){
        log();
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure (no connection, unresolved host, timeout) becomes
                        // status "0" with the exception message, which HttpCallBack's default
                        // branch turns into a network toast.
                        httpCallBack.onFailed("0",e.getMessage(),"");
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full for every response code and logged together with the
                // URL.
                String respStr = response.body().string();
                Log.d(TAG,request.url().toString()+" -- "+respStr);
                Headers headers = response.headers();
                int resCode = response.code();
                ViewUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // These HTTP codes have their own status; any other non-200 code fails
                        // with status "1".
                        if (resCode==404){
                            // Example: a 502 response reaches the last branch as onFailed("1",
                            // "502 " plus the reason phrase, "").
                            httpCallBack.onFailed("2001", "404 "+response.message(),"");
                        }else if (resCode==500){
                            httpCallBack.onFailed("2002", "500 "+response.message(),"");
                        }else if (resCode==302){
                            httpCallBack.onFailed("1", "302 "+response.message(),"");
                        }else if (resCode==400){
                            httpCallBack.onFailed("1", "400 "+response.message(),"");
                        }else if (resCode==403){
                            httpCallBack.onFailed("1", "403 "+response.message(),"");
                        }else if (resCode!=200){
                            httpCallBack.onFailed("1", resCode+" "+response.message(),"");
                        }
                    }
                });

                // A non-200 response stops here after its failure has been posted, so none of the
                // success handling below runs.
                if (resCode!=200){
                    return;
                }

                // Stores the server's Date header as epoch milliseconds.
                Constant.SERVER_DATE = headers.getDate("Date").getTime();
                // GET and getImg requests hand the raw body to onSuccess with an empty msg,
                // without parsing the envelope.
                if(isGet){
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            httpCallBack.onSuccess(respStr,"");
                        }
                    });
                }
                else if(isGetImg){
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            httpCallBack.onSuccess(respStr,"");
                        }
                    });
                }
                else{
                        try {
                            LogUtils.d( "http请求返回参数："+respStr);
                            // Example: {"status":200,"msg":"ok","data":{"uid":"5"},"time":30}
                            // gives status "200", data "{\"uid\":\"5\"}" and time 30. A missing
                            // msg or data becomes "" and a missing time becomes 0. Because
                            // toString is used, a numeric 200 and a string "200" both match.
                            JSONObject jsonObject = new JSONObject(respStr);
                            String status = jsonObject.get("status").toString();
                            String msg = jsonObject.has("msg")?jsonObject.getString("msg"):"";
                            String data = jsonObject.has("data")?String.valueOf(jsonObject.get("data")):"";
                            int time = jsonObject.has("time")? jsonObject.getInt("time") : 0;
                            // Any other status, e.g. "404" with a ban message, is passed with its
                            // msg and data to onFailed.
                            if ("200".equals(status)){
                                // time reaches the callback only for getGameLoginInfo and only
                                // when it is nonzero. It is posted before onSuccess, so the UI
                                // thread runs time first.
                                if (time != 0){
                                    if (url.endsWith("/mobile/appGame/getGameLoginInfo")){
                                        ViewUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                httpCallBack.time(time);
                                            }
                                        });
                                    }
                                }
                                ViewUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        httpCallBack.onSuccess(data,msg);
                                    }
                                });
                                // For these login and registration endpoints, an "sdkLoginInfo"
                                // object in the envelope is parsed with Gson on the worker thread
                                // and delivered after onSuccess.
                                if(url.endsWith("/mobile/appGame/oneClickLogin")
                                        ||url.endsWith("/mobile/appGame/thirdLogin")
                                        ||url.endsWith("/mobile/appGame/mobileReg")
                                        ||url.endsWith("/mobile/appGame/mobileLogin")
                                        ||url.endsWith("/mobile/login/anyLogin")
                                        ||url.endsWith("/mobile/appGame/sdkMobileLogin")
                                        ||url.endsWith("/mobile/appGame/mobileLogin")
                                        ||url.endsWith("/mobile/AppUser/regByName")){
                                    if(jsonObject.has("sdkLoginInfo")){
                                        HSLoginInfo loginInfo = new Gson().fromJson(jsonObject.get("sdkLoginInfo").toString(), HSLoginInfo.class);
                                        ViewUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                httpCallBack.getSdkLoginInfo(loginInfo);
                                            }
                                        });
                                    }
                                }
                            } else
                                ViewUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        httpCallBack.onFailed(status, msg, data);
                                    }
                                });
                        } catch (JSONException e) {
                            // Malformed JSON, a missing status or a non-numeric time ends here and
                            // is reported as status "1" with a JSON parse error message.
                            ViewUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    httpCallBack.onFailed("1","Json解析错误","");
                                }
                            });
                            e.printStackTrace();
                        }
                    // The closing separator is printed only for form posts.
                    Log.d(TAG,"---------------------------------------------");
                }
            }
        });
    }



}
