/*
 * Models the signed-in user and stores it in the private "HSSDK" SharedPreferences file. save()
 * writes the profile, derives per-user cache key names in Constant from the uid, then runs
 * real-name checks, hides the activity float, sets the push alias, may set a password for
 * third-party logins and collects phone data. getCurrentUser() builds a new instance from the file
 * on each call, isLogin() checks only for the uid key, and clearUserinfo() empties the file. All
 * of these need HSSDK.getActivity() to be non-null.
 */
package com.telrotia.hssdk.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.notproguard.PhoneDataUtil;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.MyUtil;
import com.telrotia.hssdk.util.RealNameUtil;
import com.telrotia.hssdk.view.ActivityFloat;

public class HSUserInfo {
    private String token;
    //用户ID
    private String uid = "";
    private String userName;
    private String headPic;
    private String showName;
    private String password;
    /**
     * save() never writes reg or time, so a user read back by getCurrentUser() has reg "0" and
     * time "".
     */
    private String reg = "0";
    private String time = "";
    /**
     * -1 means the value was not set on this object, but getCurrentUser() fills 0 for a missing
     * key, so this int and the three below differ between a fresh object and a loaded one.
     */
    private int loginType = -1;

    @Override
    public String toString() {
        // The password is masked: null prints as null, and any other value, even "", prints as
        // ***.
        return "HSUserInfo{" +
                "token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", headPic='" + headPic + '\'' +
                ", showName='" + showName + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", reg='" + reg + '\'' +
                ", time='" + time + '\'' +
                ", loginType=" + loginType +
                ", mobile_bind_status=" + mobile_bind_status +
                ", idcard_bind_status=" + idcard_bind_status +
                ", message_count=" + message_count +
                '}';
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    private int mobile_bind_status = -1; // 0未绑定，1已绑定
    private int idcard_bind_status = -1; // 0未绑定，1已绑定
    private int message_count = -1; // 未读消息数
    public int getMobile_bind_status() {
        return mobile_bind_status;
    }

    public void setMobile_bind_status(int mobile_bind_status) {
        this.mobile_bind_status = mobile_bind_status;
    }

    public int getIdcard_bind_status() {
        return idcard_bind_status;
    }

    public void setIdcard_bind_status(int idcard_bind_status) {
        this.idcard_bind_status = idcard_bind_status;
    }

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * 保存信息到本地.
     */
    public void save(String type) {
        // getCurrentUser() runs before the writes below, so the second uid logged is the
        // previously stored one, or "" on first login.
        LogA.d("HSUserInfo保存登路信息:" + uid + "fdsafas" + getCurrentUser().getUid());
        SharedPreferences sharedPreferences = HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uid", uid);
        editor.putString("showName", showName);
        editor.putString("userName", userName);
        editor.putString("token", token);
        editor.putString("headPic", headPic);
        // The password is removed rather than stored, so a read right after this returns "" for
        // it.
        editor.remove("password");
        editor.putInt("mobile_bind_status", mobile_bind_status);
        editor.putInt("idcard_bind_status", idcard_bind_status);
        editor.putInt("message_count", message_count);
        editor.putInt("loginType",loginType);
        editor.apply();
        // apply() updates the in-memory preferences at once, so code that reads them after this
        // line sees the new values.
        editor.commit();

        //配置本用户的缓存信息
        Constant.TT_TEMP = "TT_TEMP_" + uid;
        // Key names follow the uid: uid "123" gives "TT_TEMP_123", "PAY_TEMP_123", "123_REAL" and
        // "123_USER", which keeps each account's cached entries apart.
        Constant.PAY_TEMP = "PAY_TEMP_" + uid;
        Constant.IS_REAL = uid + "_REAL";
        Constant.IS_USER_REAL = uid + "_USER";

        RealNameUtil.getIdCardConfigByApp(false);
        RealNameUtil.getMinorAlert();
        //登录成功就将浮窗移除
        if (ActivityFloat.getInstance() != null) {
            ActivityFloat.noShow();
        }
        JPushInterface.setAlias(HSSDK.getActivity(), 0, uid);
        // type must be non-null when isAnonymity is false, since equals is called on it. For
        // example, "qq" with isAnonymity false calls MyUtil.setPassword(), while "1", or
        // isAnonymity true, skips it.
        if (!SPUtils.getInstance().getBoolean("isAnonymity",false)  // 不属于那种一键登录
                &&(type.equals("2")||type.equals("weixin")||type.equals("qq"))){  // 但属于第三方登录
            Log.e("IS_ANOYMITY:","-----"+SPUtils.getInstance().getBoolean("isAnonymity",false));
            MyUtil.setPassword();
        }

        //采集手机数据
        PhoneDataUtil.mobileData();
    }

    /**
     * 获得当前登录用户.
     */
    public static HSUserInfo getCurrentUser() {
        // Each call returns a new object, so edits to it are not stored until save() runs on it.
        SharedPreferences sharedPreferences = HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE);
        HSUserInfo user = new HSUserInfo();
        user.setUid(sharedPreferences.getString("uid", ""));
        user.setShowName(sharedPreferences.getString("showName", ""));
        user.setUserName(sharedPreferences.getString("userName", ""));
        user.setToken(sharedPreferences.getString("token", ""));
        user.setHeadPic(sharedPreferences.getString("headPic", ""));
        user.setPassword(sharedPreferences.getString("password", ""));
        user.setMobile_bind_status(sharedPreferences.getInt("mobile_bind_status", 0));
        user.setIdcard_bind_status(sharedPreferences.getInt("idcard_bind_status", 0));
        user.setMessage_count(sharedPreferences.getInt("message_count", 0));
        user.setLoginType(sharedPreferences.getInt("loginType",0));
        return user;
    }

    /**
     * 清除用户信息.
     */
    public static void clearUserinfo() {
        // Removes every key in the "HSSDK" file, not just the user fields, after which isLogin()
        // returns false.
        HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * 判断用户是否已经登录.
     */
    public static boolean isLogin() {
        // Only the presence of "uid" counts: save() stores it even when it is "", so an empty uid
        // still reads as logged in.
        return HSSDK.getActivity().getSharedPreferences("HSSDK", Context.MODE_PRIVATE).contains("uid");
    }
}
