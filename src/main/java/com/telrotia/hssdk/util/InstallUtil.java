package com.telrotia.hssdk.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.telrotia.hssdk.notproguard.HSSDK;

import java.io.File;

/**
 * Installs a downloaded APK. From Android 7 the file is shared through the FileProvider with
 * authority "<package>.fileprovider" (paths in xml/file_path).
 */
public class InstallUtil {
    private final Context context;
    private final String apkPath;

    public InstallUtil(Context context, String apkPath) {
        this.context = context;
        this.apkPath = apkPath;
    }

    public static String getMyCacheDir() {
        return HSSDK.getActivity().getCacheDir().getAbsolutePath();
    }

    /**
     * FileDownloader writes to a temp file and renames it on completion, so a file at path is a
     * finished download.
     */
    public static boolean ifDownloadComplete(String path) {
        // Checks only that a regular file exists, not its size or content.
        return new File(path).isFile();
    }

    public void install() {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Throws if the authority or path is not declared for the app's FileProvider.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below Android 7 a plain file URI is still accepted.
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because context may be a Service, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
