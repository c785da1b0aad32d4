/*
 * A started service that downloads the file named by the intent's url extra with FileDownloader
 * into the SDK cache dir, then hands it to InstallUtil to install. Each start calls stopSelf with
 * its own start id after success or error, so the service stops only when the most recent start
 * has finished.
 */
package com.telrotia.hssdk.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Downloads the update APK given as extra "url" in the background, then starts its install.
 */
public class VersionControl extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String url = intent.getStringExtra("url");
        // The file name is the url part after the last slash, e.g. ".../dl/game_v2.apk" gives
        // "<cache>/game_v2.apk"; a url ending in '/' gives an empty name.
        final String path = InstallUtil.getMyCacheDir() + "/" + url.substring(url.lastIndexOf('/') + 1);
        FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                new InstallUtil(VersionControl.this, path).install();
                stopSelf(startId);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                LogA.e("update download failed: " + e);
                stopSelf(startId);
            }
        }).start();
        // Not sticky: if the process is killed, the service is not recreated, so an interrupted
        // download is not resumed.
        return START_NOT_STICKY;
    }
}
