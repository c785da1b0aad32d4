/*
 * Renders an account name and password into the "login_tip" layout, captures that layout as a
 * bitmap and writes it to the device gallery, either inside a dialog fragment or off-screen from a
 * background thread. A static field keeps the latest instance so show() can replace an open dialog
 * and noShow() or getInstance() can reach it. Arguments carry the two strings from show() to
 * onViewCreated(), which fills the views and then posts the capture. When read permission is not
 * yet held, saving waits until the user taps the button and the storage group is granted.
 */
package com.telrotia.hssdk.view;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.telrotia.hssdk.blankj.ImageUtils;
import com.telrotia.hssdk.blankj.LogUtils;
import com.telrotia.hssdk.blankj.PermissionUtils;
import com.telrotia.hssdk.blankj.ToastUtils;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.LogA;
import com.telrotia.hssdk.util.ResourceUtil;

public class SaveFra extends MyDiagFragment {
    /**
     * Set only by show(); noShow() dismisses but leaves it set, so getInstance() can return a
     * dismissed fragment.
     */
    private static SaveFra saveFra;
    private TextView username, passowrd;
    private Button ok;
    private TextView to_login;
    private View view;

    public static SaveFra getInstance() {
        return saveFra;
    }


    /**
     * The title feature is requested before inflation because requestFeature must run before the
     * window content is set. Layout and view ids are looked up by name at runtime through
     * ResourceUtil.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {//设置dialog自定义样式
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
         view = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "login_tip"), container, false);
        username = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "username"));
        passowrd = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "password"));
        ok = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "ok"));
        to_login = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "to_login"));

        return view;
    }


    /**
     * The previous instance is dismissed and dropped before a fresh one is built, so repeated
     * calls replace the dialog instead of stacking it. The credentials go into arguments under the
     * keys "username" and "password", which onViewCreated reads back.
     */
    public static void show(FragmentManager fragmentManager, String uname, String pwd) {
        if (saveFra != null) {
            saveFra.dismiss();
            saveFra=null;
        }
        saveFra = new SaveFra();
        Bundle bundle = new Bundle();
        bundle.putString("username", uname);
        bundle.putString("password", pwd);
        saveFra.setArguments(bundle);
        saveFra.show(fragmentManager, "saveFra");

    }

    /**
     * Dismisses only; the static reference stays in place.
     */
    public static void noShow(){
        if (saveFra!=null){
            saveFra.dismiss();
        }
    }

    /**
     * Commits with commitAllowingStateLoss so adding the dialog after the host activity has saved
     * its state does not throw; the added fragment may then be lost if that state is restored.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Arguments exist only when the fragment came from the static show(); a SaveFra built any
        // other way reaches here with null arguments.
        Bundle arguments = getArguments();
        username.setText(arguments.getString("username", ""));
        passowrd.setText(arguments.getString("password", ""));


        // Posting delays the capture until after the view has been laid out, so the bitmap holds
        // the filled-in text at its real size.
        view.post(
                new Runnable() {

                    @Override
                    public void run() {

                        //将View截图成位图
                        final Bitmap bitmap = ImageUtils.view2Bitmap(view);

                        // With read permission already held, the image is saved at once and the
                        // button just closes the dialog. Otherwise the button is relabelled and
                        // saving waits for the storage group to be granted on tap. The bitmap is
                        // captured once before this branch, so a later save writes the same image.
                        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            saveImg(bitmap);
                            to_login.setText("账号密码已经截图保存至您的相册");
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                         dismiss();
                                }
                            });
                         } else {
                            to_login.setText("账号密码将保存至您的相册");
                            ok.setText("保存到相册");
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
                                        @Override
                                        public void onGranted() {
                                            saveImg(bitmap);
                                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);


                                        }

                                        @Override
                                        public void onDenied() {
                                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                                           ToastUtils.showShort("请同意权限以保存图片");
                                         }
                                    })
                                            .request();


                                }
                            });

                        }

                    }
                }

        );


    }




    /**
     * Does the same capture without showing any dialog: inflates the layout with HSSDK.getA() as
     * context, fills both fields, captures the view and saves it, all on a newly started thread. A
     * toast reports the save. When permission is missing, a toast asks for it, the storage group
     * is requested, and the outcome is reported by another toast.
     */
    public static void saveAccInfo(String username, String password) {


        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.d("ADManager快速账号登录保存截图");
                final View view = View.inflate(HSSDK.getA(), ResourceUtil.getLayoutId(HSSDK.getA().getApplicationContext(), "login_tip"), null);
                final TextView username1 = view.findViewById(ResourceUtil.getId(HSSDK.getA().getApplicationContext(), "username"));
                TextView passowrd = view.findViewById(ResourceUtil.getId(HSSDK.getA().getApplicationContext(), "password"));
                username1.setText(username);
                passowrd.setText(password);
                LogA.d("当前保存的账号名：" + username1.getText().toString());

                //将View截图成位图
                final Bitmap bitmap = ImageUtils.view2Bitmap(view);


                if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    saveImg(bitmap);
                    ToastUtils.showShort("已经截图保存账号密码");

                } else {
                    ToastUtils.showShort("请同意权限以保存图片");
                    PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                             saveImg(bitmap);
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort("已经截图保存账号密码");


                        }

                        @Override
                        public void onDenied() {
                            ToastUtils.setGravity(Gravity.CENTER, 0, 0);
                             ToastUtils.showShort("请同意权限以保存图片");
                        }
                    })
                            .request();


                }


            }
        }).start();

    }

    /**
     * Every save in this class goes through here, always using HSSDK.getA() as context and the
     * fixed third argument "122".
     */
    private static void saveImg(Bitmap bitmap) {


        CommonUtils.saveBmp2Gallery(HSSDK.getA(), bitmap, "122");

    }






}
