/*
 * Defines the base callback that the HTTP layer calls on the UI thread with the result of one
 * request. Subclasses must implement onSuccess and may override time, getSdkLoginInfo or onFailed.
 * The default onFailed maps a server status string to side effects: clearing the stored session
 * and "HSSDK" preferences, showing toasts, opening the bind-phone or bind-Alipay pages, or showing
 * a non-cancelable ban dialog or stop-login page. Ban handling also saves the response's uid under
 * "tempUid". Statuses it does not list fall to the default branch, including "0", "1", "2001" and
 * "2002", which HttpUtil sends for transport and HTTP errors; that branch rewords common network
 * error texts.
 */
package com.telrotia.hssdk.http;

import android.app.DialogFragment;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HandleUtil;
import com.telrotia.hssdk.util.logic_suspended_win;
import com.telrotia.hssdk.view.ActivityFloat;
import com.telrotia.hssdk.view.PhoneRegisterFragmentNew;
import com.telrotia.hssdk.view.ShowDialogDia;
import com.telrotia.hssdk.view.StopLoginTipPage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpCallBack {
    /**
     * For form posts this receives the envelope's "data" field as a string plus its "msg"; for GET
     * and getImg requests it receives the raw body and an empty msg.
     */
    public abstract void onSuccess(String data,String msg);
    /**
     * HttpUtil calls this only for the getGameLoginInfo endpoint when the response carries a
     * nonzero "time"; the default ignores it.
     */
    public void time(int time){}


    /**
     * Switching on a null status throws NullPointerException, so callers must pass a non-null
     * status.
     */
    public void onFailed(String status, String msg, String data){
        switch (status){
            // Status 203 wipes local session data and the "HSSDK" preferences, undoes
            // initialisation and then shows the server's message.
            case "203":
                CommonUtils.clearData();
                // commit writes synchronously, so the preferences are cleared on disk before
                // unInit runs.
                HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE).edit().clear().commit();
                HandleUtil.unInit();
                CommonUtils.showToast(msg);
                break;
            // 401 produces no action at all.
            case "401":
                break;
            // 201 means the login expired (the toast reads "login expired, please log in again");
            // it is ignored when no user is logged in.
            case "201":
                if(!HSUserInfo.isLogin()){
                    return;
                }
                CommonUtils.clearData();
                CommonUtils.showToast("登录已过期，请重新登录");
                HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE).edit().clear().commit();
                HandleUtil.unInit();
                SPUtils.getInstance().put("isAnonymity",false,true);
                // The host callback, if one is registered, is told through onLogOutBtnClick; the
                // floating window, if it exists, is closed.
                if (HSSDK.getHssdkCallBack()!=null){
                    HSSDK.getHssdkCallBack().onLogOutBtnClick();
                }
                if (ActivityFloat.getInstance()!=null){
                    ActivityFloat.getInstance().dismiss();
                }
                // Removes the JPush alias using sequence number 0.
                JPushInterface.deleteAlias(HSSDK.getActivity(),0);
                break;
            // For 404 the message text decides the action. A message containing the ban keyword
            // "封禁" shows the ban dialog and saves the uid. Known quiet messages are only logged.
            // Any other message is toasted. A null msg does nothing.
            case "404":
                if (msg!=null){
                    if (msg.contains("封禁")){
                        userBanned(msg);
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                // getString throws JSONException when "uid" is absent or the data
                                // is not an object; the exception is only printed and tempUid
                                // stays unchanged.
                                String uid=jsonObject.getString("uid");
                                SPUtils.getInstance().put("tempUid",uid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }else if (msg.contains("非付费") || msg.contains("暂无礼包") || msg.contains("参数错误") || msg.contains("UID错误") || msg.contains("info is empty.")){
                        LogUtils.e(msg);
                    }else {
                        CommonUtils.showToast(msg);
                    }
                }

                break;
            // 402 opens the bind-phone page and shows the message as a top toast.
            case "402":
                logic_suspended_win.showBindPhonePage();
                CommonUtils.showTopToast(msg);
                break;
            case "403"://需要绑定支付宝
                // Only this exact text opens the bind page; any other 403 message is dropped
                // without a toast.
                if("请先绑定支付宝".equals(msg)){
                    logic_suspended_win.showBindAliPayPage();
                    CommonUtils.showTopToast(msg);
                    return;
                }
                break;
            // Unlike 404, a ban here shows the stop-login page with a customer-service phone
            // number, and other messages go through ToastUtils.showShort.
            case "501":
                if (msg!=null){
                    if (msg.contains("封禁")){

                        accStopLoginPage(msg,data);
                        if (data!=null){
                            try {
                                JSONObject jsonObject=new JSONObject(data);
                                String uid=jsonObject.getString("uid");
                                SPUtils.getInstance().put("tempUid",uid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }else if (msg.contains("非付费")){
                        LogUtils.e(msg);
                    }else {
                        ToastUtils.showShort(msg);
                    }
                }
                break;
            // Example: a failed connection arrives as status "0" with the message "Failed to
            // connect to host/..." and shows the generic network-error toast, while a message
            // containing "timeout" shows the timeout toast.
            default:
                // Closes the loading dialog left open by the phone registration page, if there is
                // one.
                if (PhoneRegisterFragmentNew.progressDialog!=null){
                    PhoneRegisterFragmentNew.cancelLoading();
                }
                if (msg != null) {
                    // Both capitalisations are checked because contains is case-sensitive.
                    if(msg.contains("failed to connect to") || msg.contains("Failed to connect to")) {
                        CommonUtils.showToast("网络有异常，请稍后重试");
                    }else if(msg.contains("Unable to resolve host")){
                        CommonUtils.showToast("网络出现异常，请稍后重试");
                    }else if (msg.contains("timeout")){
                        CommonUtils.showToast("网络连接超时，请稍后重试");
                    }
                    else{
                        CommonUtils.showToast(msg);
                    }
                }
                break;
        }
    }
    /**
     * Shows a non-cancelable, untitled dialog titled "账号异常" (account error) with the server
     * message and type 2, using the fragment manager of HSSDK.getA(), and then clears local data.
     */
    public void userBanned(String message){
        ShowDialogDia dia = new ShowDialogDia();
        dia.setCancelable(false);
        dia.setMessage("账号异常",message,2);
        dia.setStyle(DialogFragment.STYLE_NO_TITLE,0);
        dia.shows(HSSDK.getA().getFragmentManager(),"");
        CommonUtils.clearData();
    }
    /**
     * If data parses as JSON and has "cusMobile", the page text becomes the message followed by a
     * line asking the user to contact customer service and a line with the phone number. If the
     * parse fails, mobile stays null and the page shows only the message.
     */
    public void accStopLoginPage(String message, String data){
        String mobile=null;
        try {
            JSONObject jsonObject=new JSONObject(data);
            mobile=jsonObject.getString("cusMobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StopLoginTipPage stopLoginTipPage = new StopLoginTipPage();
        stopLoginTipPage.setCancelable(false);
        if (mobile!=null){
            stopLoginTipPage.setMsg(message+"\n如有疑问请联系客服处理！ "+"\n" +"客服电话："+mobile);
        }else {
            stopLoginTipPage.setMsg(message);
        }

        stopLoginTipPage.show(HSSDK.getA().getFragmentManager(),"");
        CommonUtils.clearData();
    }
    /**
     * HttpUtil calls this after a successful response from a login or registration endpoint that
     * carries "sdkLoginInfo"; the default only logs the uid.
     */
    public void getSdkLoginInfo(HSLoginInfo info){
        LogUtils.d("getSdkLoginInfo"+info.getUid());
    }
}
