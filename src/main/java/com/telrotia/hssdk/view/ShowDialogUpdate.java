/*
 * An app-update prompt. It reads an update flag and a download URL from SPUtils, takes the last
 * part of the URL as a file name inside InstallUtil's cache directory, and offers either to
 * install that file, if it is already complete, or to download it with FileDownloader and show the
 * percentage. The button labels hold the state: the click handlers compare the current text to
 * choose an action, and a finished download relabels the button "安装". When the flag is 1 the
 * cancel button becomes "退出" and ends the process. setMessage supplies the title and message
 * before the dialog is shown.
 */
package com.telrotia.hssdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.blankj.SPUtils;
import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.CommonUtils;
import com.telrotia.hssdk.util.InstallUtil;
import com.telrotia.hssdk.util.ResourceUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.Objects;

public class ShowDialogUpdate extends DialogFragment {
    private TextView showTitle;
    private TextView showMessage;
    private TextView showButton;
    private TextView showCancel;
    private String titleStr;
    private String messageStr;
    /**
     * Hidden when the view is created; download progress is shown as text in download_rate_text
     * instead.
     */
    private ProgressButton progressButton;
    private TextView download_rate_text ;


    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the dialog non-cancelable, only the two buttons can close or replace it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Inflates and looks up resources through HSSDK.getActivity() rather than the fragment's
        // own activity.
        View view = LayoutInflater.from(HSSDK.getActivity()).inflate(ResourceUtil.getLayoutId(HSSDK.getActivity(), "dia_update_layout"), container, false);
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);

        showTitle = view.findViewById(ResourceUtil.getId(HSSDK.getActivity(), "show_title"));
        showMessage = view.findViewById(ResourceUtil.getId(HSSDK.getActivity(), "show_message"));
        showButton = view.findViewById(ResourceUtil.getId(HSSDK.getActivity(), "show_update"));
        showCancel = view.findViewById(ResourceUtil.getId(HSSDK.getActivity(), "show_cancel"));
        progressButton = view.findViewById(ResourceUtil.getId(HSSDK.getActivity(), "download_rate"));
        download_rate_text = view.findViewById(ResourceUtil.getId(HSSDK.getActivity(), "download_rate_text"));
        download_rate_text.setVisibility(View.INVISIBLE);
        // A flag of 1 turns cancel into an exit button; any other value leaves its layout text and
        // makes it visible.
        int updateFlag  = SPUtils.getInstance().getInt(Constant.isUpdate);
        String appUrl  = SPUtils.getInstance().getString(Constant.APPDOWNLOADPATH);
        if(updateFlag ==1){
            showCancel.setText("退出");
        }else{
            showCancel.setVisibility(View.VISIBLE);
        }
        showCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label set above chooses the action: "退出" finishes the activity and then ends
                // the process with System.exit(0), and any other label only dismisses.
                if(showCancel.getText().equals("退出")){
                    getActivity().finish();
                    System.exit(0);
                }else {
                    dismiss();
                }
            }
        });
        // Example: a URL ending in "/dl/game.apk" gives "game.apk". Java's split drops trailing
        // empty strings, so "a/b/" gives "b". A URL with no slash leaves the name empty, and the
        // path ends in "/".
        String fileName = "";
        if (appUrl.contains("/")) {

            String[] strings = appUrl.split("/");
            fileName = strings[strings.length - 1];
        }

        String tempPath = InstallUtil.getMyCacheDir()+"/"+fileName;
        progressButton.setVisibility(View.GONE);
        // Decides the first label: a file that is already complete at tempPath shows "安装" straight
        // away.
        if(InstallUtil.ifDownloadComplete(tempPath)){
            showButton.setText("安装");
        }
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Installs from the same tempPath that the download writes to; the installer is
                // kept in mInstallUtil.
                if(showButton.getText().equals("安装")){
                    Log.e("path_install",tempPath);
                    mInstallUtil = new InstallUtil(getActivity(),tempPath);
                    mInstallUtil.install();
                }else {

                    Log.e("path_download",tempPath);
                    download_rate_text.setVisibility(View.VISIBLE);
                    // Each click in the download state creates and starts a new task that writes
                    // to tempPath.
                    FileDownloader.getImpl().create(appUrl)
                            .setPath(tempPath)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    //等待，已经进入下载队列
                                    Log.d("pending:",""+soFarBytes+"--"+totalBytes);
                                }
                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    //下载中
                                    int progress = ((int) ((double) soFarBytes / (double) totalBytes * 100));
                                    Log.e("正在下载：", progress + "%");
                                    download_rate_text.setText("下载："+progress + "%");
                                }
                                @Override
                                protected void blockComplete(BaseDownloadTask task) {
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // After this the next click takes the install branch.
                                    showButton.setText("安装");
                                    download_rate_text.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // The button keeps its download label, so clicking again
                                    // starts a new download.
                                    download_rate_text.setVisibility(View.INVISIBLE);
                                    CommonUtils.showToast("下载失败，请重试");
                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }

                                @Override
                                protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                                }
                            })
                            .start();
                }
            }
        });
        showTitle.setText(titleStr);
        showMessage.setText(messageStr);

        return view;
    }

    /**
     * Only sets the fields that onCreateView reads; call it before shows().
     */
    public void setMessage(String titleStr, String messageStr) {
        this.titleStr = titleStr;
        this.messageStr = messageStr;
    }


    /**
     * Adds the fragment with commitAllowingStateLoss, so it works even after state is saved, but
     * the dialog can be missing after a restore.
     */
    public void shows(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
    /**
     * Holds the last installer created by the install branch.
     */
    private InstallUtil mInstallUtil;

}
