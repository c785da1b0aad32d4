/*
 * Receives a WeChat OpenSDK authorization result and turns it into an SDK login. onCreate builds
 * an IWXAPI from Constant.APP_ID and passes it the launching intent, which leads to onReq or
 * onResp here. On success, the auth code is exchanged at the OAuth endpoint for an access token
 * and openid, and the user-info reply is handed as raw JSON to the login dialog's account bag as a
 * type "3" third-party login. Denial, cancel, any other error code, or a token reply without
 * access_token finishes the activity.
 */
package com.telrotia.hssdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.entity.WXData;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.view.login.LoginDiagFragmentWin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
微信登录回调页面
 */

public class HSWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //        通过WXAPIFactory工厂,获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
//                调用api接口
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("sssssssssss", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("sssssssssss", "登录回调");

        // Only ERR_OK continues the flow; denial, cancel and every other code take the same path
        // and just close this activity.
        switch (baseResp.errCode) {
            // 用户拒绝授权
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            //            用户取消操作
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            //            授权成功
            case BaseResp.ErrCode.ERR_OK:
                //                获取用户的信息
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String code = resp.code;
                getAccessToken(code);
                break;
            default:
                finish();
                break;
        }
    }


    //    拿到access_toke和openId
    private void getAccessToken(String code) {
        // The one-time code is sent with the app ID and secret as query parameters;
        // grant_type=authorization_code marks this as the OAuth code-for-token exchange.
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token" +
                "?appid=" + Constant.APP_ID +
                "&secret=" + Constant.APP_SECRET +
                "&code=" + code +
                "&grant_type=authorization_code";

        HttpUtil.url(url).get(new HttpCallBack() {
            @Override
            public void onSuccess(String result, String content) {
                LogUtils.d("getAccessToken");
                WXData data = new Gson().fromJson(result, WXData.class);
                // A reply without an access_token, such as an error body, ends the flow here
                // instead of calling the user-info endpoint with a null token.
                if (data == null || data.getAccess_token() == null) {
                    finish();
                    return;
                }
                getUserInfo(data.getAccess_token(), data.getOpenid());

            }
        });
    }


    private void getUserInfo(String accessToken, String openid) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken +
                "&openid=" + openid;
        HttpUtil.url(url)
                .get(new HttpCallBack() {
                    @Override
                    public void onSuccess(String result, String content) {
                        if (result != null) {
                            try {
                                // If the dialog has no account bag, the profile JSON is not used,
                                // but the activity still finishes; "3" is passed as the platform
                                // type string.
                                if (LoginDiagFragmentWin.getInstance().getLoginAccountBag() != null) {
                                    LoginDiagFragmentWin.getInstance().getLoginAccountBag().thirdPartPlatformLogin(result, "3");
                                }

                                finish();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

}
