/*
 * Delivers results as Messages on the thread of the Looper this Handler is bound to. what 0
 * carries a (data, msg) Pair to onSuccess. what 2 carries login-info JSON, which Gson parses into
 * HSLoginInfo for getSdkLoginInfo. what 1 is received but triggers nothing.
 */
package com.telrotia.hssdk.http;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.google.gson.Gson;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.notproguard.HSLoginInfo;

public class HttpHandler extends Handler {
    /**
     * One field for all pending messages: each send call that takes a callback overwrites it, and
     * sendloginInfo uses whichever callback was set last.
     */
    private HttpCallBack httpCallBack;

    void sendSuccessMessage(HttpCallBack httpCallBack,String data,String msg) {
        this.httpCallBack = httpCallBack;
        Message message = new Message();
        message.what = 0;
        message.obj = new Pair<String, String>(data,msg);
        sendMessage(message);
    }
    void sendloginInfo(String data) {
        Message message = new Message();
        message.what = 2;
        message.obj = new Pair<String, String>(data,"");
        sendMessage(message);
    }
    void sendFailedMessage(HttpCallBack httpCallBack,String status,String msg) {
        this.httpCallBack = httpCallBack;
        Message message = new Message();
        message.what = 1;
        message.obj = new Pair<String, String>(status,msg);
        sendMessage(message);
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every send method stores a Pair of two strings in obj, so this unchecked cast holds for
        // what 0, 1 and 2.
        Pair<String, String> obj = (Pair<String, String>) msg.obj;
        LogUtils.d("handleMessage"+msg.what);
        switch (msg.what){
            case 0:
                httpCallBack.onSuccess(obj.first,obj.second);
                break;
            case 2:
                // Gson maps the JSON in the pair's first element onto HSLoginInfo fields; the
                // second element is always empty for this message type.
                HSLoginInfo info = new Gson().fromJson((obj.first), HSLoginInfo.class);
                httpCallBack.getSdkLoginInfo(info);
                break;
            case 1:
                break;
        }
    }
}
