/*
 * Shows the current user's account name and UID and reports whether a phone, an ID card and an
 * Alipay account are bound. On creation it asks the server for the binding state; for each flag
 * equal to 1 it hides that row's red point and marks the button as bound, and it stores all three
 * results in SPUtils. Row clicks open pages through logic_suspended_win. The phone row checks the
 * stored "checkBindPhone" value, which is false until the request succeeds. The change methods are
 * public, so UserCenter can update the rows after a binding made elsewhere.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.entity.HSUserInfo;
import com.telrotia.hssdk.entity.UserData;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.ResourceUtil;
import com.telrotia.hssdk.util.logic_suspended_win;

public class UserInfoPage extends LinearLayout implements View.OnClickListener{

    private LinearLayout pwd_manager_container;
    private LinearLayout pay_pwd_manager_container;
    private LinearLayout bind_phone_container;
    private LinearLayout check_id;

    private TextView  logout_account;
    private TextView  wx_acc;
    private TextView  wx_acc_btn;

    private TextView  bind_phone_btn;
    private TextView  account_name;

    private TextView  bind_id_btn;

    private TextView  bind_alipay_btn;

    /**
     * Red points mark rows that are not bound yet and are hidden once the matching bind is
     * confirmed.
     */
    private View red_point_phone;
    private View red_point_alipay;
    private View red_point_bind_id;


    public UserInfoPage(Context context) {
        super(context);

        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "user_info_page"), null);

        init(view);

        addView(view);

    }

    private void init(View view){
        // The current user must already be set and its show name non-null; an empty name leaves
        // the layout's default text in place.
        HSUserInfo currentUser = HSUserInfo.getCurrentUser();
        account_name = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "account_name"));
        if(!currentUser.getShowName().isEmpty()){
            account_name.setText("账号:"+currentUser.getShowName());
        }

        logout_account = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "logout_account"));

        wx_acc = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "wx_acc"));

        wx_acc_btn = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "wx_acc_btn"));

        bind_phone_container = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "bind_phone_container"));

        bind_phone_btn = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "bind_phone_btn"));

        red_point_phone= view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "red_point_phone"));

        pwd_manager_container = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "pwd_manager_container"));

        pay_pwd_manager_container = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "pay_pwd_manager_container"));

        check_id = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "check_id"));
        red_point_bind_id = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "red_point_bind_id"));


        bind_id_btn = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "bind_id_btn"));

        bind_alipay_btn = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "bind_alipay_btn"));
        red_point_alipay = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "red_point_alipay"));



        TextView role_uid = view.findViewById(ResourceUtil.getId(getContext().getApplicationContext(), "role_uid"));
        role_uid.setText("UID :"+ HSUserInfo.getCurrentUser().getUid());

        logout_account.setOnClickListener(this);
        bind_phone_container.setOnClickListener(this);
        pwd_manager_container.setOnClickListener(this);
        pay_pwd_manager_container.setOnClickListener(this);
        check_id.setOnClickListener(this);
        wx_acc_btn.setOnClickListener(this);


            role_uid.setVisibility(View.VISIBLE);

        // Asynchronous; until onSuccess runs, the rows keep their layout defaults and the stored
        // flags keep their earlier values.
        logic_suspended_win.requestChangeBtnStatus(new HttpCallBack() {
            @Override
            public void onSuccess(String data, String msg) {

                UserData userData =  new Gson().fromJson(data, UserData.class);

                // The value 1 means bound; any other value stores false, so the stored flag is
                // reset on every successful response.
                if(userData.getBindPhone()==1){
                    changeBindPhoneStatus();
                    SPUtils.getInstance().put("checkBindPhone",true,true);
                }else{

                    SPUtils.getInstance().put("checkBindPhone",false,true);
                }

                if(userData.getFcm()==1){
                    changeBindIdCardStatus();
                    SPUtils.getInstance().put("bindIdCard",true,true);
                }else{
                    SPUtils.getInstance().put("bindIdCard",false,true);
                }

                if(userData.getBindAlipay()==1){
                    changeBindAliPayeStatus();
                    SPUtils.getInstance().put("bindAlipay",true,true);
                }else{
                    SPUtils.getInstance().put("bindAlipay",false,true);
                }


            }
        });

    }

    /**
     * Shortens names longer than 6 characters to 5 characters plus "...", so "abcdefg" becomes
     * "abcde..." while "abcdef" is returned unchanged.
     */
    private String nameSub(String name){
        if(name.length()>6){
            return name.substring(0,5)+"...";
        }
        return  name;
    }

    @Override
    public void onClick(View v) {


        // The checks are separate ifs rather than else-ifs, so they rely on the row views having
        // distinct ids.
        int id = v.getId();
        if(id == logout_account.getId()){
            logic_suspended_win.logout();
        }

        if(id == bind_phone_container.getId()){
            // A missing key counts as unbound, so the bind page opens until a status response has
            // stored true.
            if(!SPUtils.getInstance().getBoolean("checkBindPhone",false)){
                logic_suspended_win.showBindPhonePage();
            }else{
                CommonUtils.showTopToast("手机号已绑定");
            }
        }

        if(id == pwd_manager_container.getId()){
            logic_suspended_win.showPwdManagerPage();
        }

        // This row opens the Alipay binding page.
        if(id == pay_pwd_manager_container.getId()){

            logic_suspended_win.showBindAliPayPage();
        }

        if(id == check_id.getId()){
            logic_suspended_win.showBindIdCarePage();
        }

        if(id == wx_acc_btn.getId()){
        }
    }

    /**
     * Only updates the view; the stored flag is written by the status callback.
     */
    public void changeBindPhoneStatus(){
        red_point_phone.setVisibility(GONE);
        bind_phone_btn.setText("已绑定");
        bind_phone_btn.setTextColor(Color.GRAY);
    }

    public void changeBindAliPayeStatus(){
        red_point_alipay.setVisibility(GONE);
        bind_alipay_btn.setText("已绑定");
        bind_alipay_btn.setTextColor(Color.GRAY);
    }

    /**
     * Unlike the phone and Alipay variants, this also stores "bindIdCard" as true, so the stored
     * flag is updated even when the call comes from outside the status callback.
     */
    public void changeBindIdCardStatus(){
        SPUtils.getInstance().put("bindIdCard",true,true);
        red_point_bind_id.setVisibility(GONE);
        bind_id_btn.setText("已绑定");
        bind_id_btn.setTextColor(Color.GRAY);
    }
}
