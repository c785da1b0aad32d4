/*
 * Reads the crash log that CrashHandler may have left in the app files dir, posts it to the crash
 * report endpoint, and deletes the file only after a successful response.
 */
package com.telrotia.hssdk.util.carsh;

import android.app.Activity;

import com.telrotia.hssdk.Constant;
import com.telrotia.hssdk.http.HttpCallBack;
import com.telrotia.hssdk.http.HttpUtil;
import com.telrotia.hssdk.util.LogA;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class CrashReportHelper {

    /**
     * Sends a crash file left by CrashHandler as "log" and deletes it once the server took it.
     */
    public static void cheackHavaCrashFile(Activity activity) {
        final File file = CrashHandler.crashFile(activity);
        // Nothing is sent when there is no crash file.
        if (!file.isFile()) {
            return;
        }
        StringBuilder log = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends, so each line gets '\n' back to keep the stack trace
                // layout.
                log.append(line).append('\n');
            }
        } catch (IOException e) {
            LogA.e("crash file unreadable: " + e);
            // An unreadable file stays in place, so the next call tries it again.
            return;
        }
        HttpUtil.url(Constant.REPORT_CARSH_INFO)
                .add("log", log.toString())
                .post(new HttpCallBack() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The file is deleted only on success, so after a failed post it is still
                        // there and the next call sends it again.
                        file.delete();
                    }

                    @Override
                    public void onFailed(String status, String msg, String data) {
                        LogA.e("appLogReport " + status + " " + msg);
                    }
                });
    }
}
