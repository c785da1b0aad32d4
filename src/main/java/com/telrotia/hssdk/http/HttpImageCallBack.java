/*
 * Applies a failure policy shaped like HttpCallBack's to callbacks whose success result is a
 * Bitmap, which HttpUtil.getLoadImg delivers on the UI thread. onFailed handles 201 as an expired
 * login, 404 by message text, and 203 as a reset; for any other status it toasts a non-null
 * message as it stands. Unlike HttpCallBack, 201 and 203 here never call CommonUtils.clearData,
 * and userBanned sets HSSDK.isIntoGame to false instead of clearing data.
 */
package com.telrotia.hssdk.http;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;

import cn.jpush.android.api.JPushInterface;

import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.notproguard.HSLoginInfo;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.HandleUtil;
import com.telrotia.hssdk.view.ActivityFloat;
import com.telrotia.hssdk.view.ShowDialogDia;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpImageCallBack {


    /**
     * bitmap is whatever BitmapFactory.decodeStream returned, which is null when the body is not a
     * decodable image; msg is empty.
     */
    public abstract void onSuccess(Bitmap bitmap, String msg);




    /**
     * Switching on a null status throws NullPointerException.
     */
    public void onFailed(String status, String msg, String data){
        switch (status){
            // Ignored unless a user is logged in. Otherwise it clears the "HSSDK" preferences,
            // resets the anonymity flag, notifies the host logout callback if there is one, and
            // closes the floating window.
            case "201":
                if(!HSUserInfo.isLogin()){
                    return;
                }
                CommonUtils.showToast("登录已过期，请重新登录");

                HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE).edit().clear().commit();
                HandleUtil.unInit();
                SPUtils.getInstance().put("isAnonymity",false,true);
                if (HSSDK.getHssdkCallBack()!=null){
                    HSSDK.getHssdkCallBack().onLogOutBtnClick();
                }
                if (ActivityFloat.getInstance()!=null){
                    ActivityFloat.getInstance().dismiss();
                }
                JPushInterface.deleteAlias(HSSDK.getActivity(),0);
                break;
            case "404":
                if (msg!=null){
                    // A message containing the ban keyword shows the ban dialog and saves the uid
                    // to tempUid; a JSON failure is only printed.
                    if (msg.contains("封禁")){
                        userBanned(msg);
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
                        CommonUtils.showToast(msg);
                    }
                }
                break;
            case "203":
                HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE).edit().clear().commit();
                HandleUtil.unInit();
                CommonUtils.showToast(msg);
                break;
            // Unlike HttpCallBack, network error texts are not reworded here.
            default:
                if(msg != null) {
                    CommonUtils.showToast(msg);
                }
                break;
        }
    }
    public void getSdkLoginInfo(HSLoginInfo info){
    }
    /**
     * Shows the same non-cancelable account-error dialog as HttpCallBack.userBanned.
     */
    public void userBanned(String message){
        ShowDialogDia dia = new ShowDialogDia();
        dia.setCancelable(false);
        dia.setMessage("账号异常",message,2);
        dia.setStyle(DialogFragment.STYLE_NO_TITLE,0);
        dia.shows(HSSDK.getA().getFragmentManager(),"");
        HSSDK.isIntoGame=false;
    }
}
