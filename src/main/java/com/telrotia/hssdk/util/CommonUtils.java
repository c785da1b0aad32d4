package com.telrotia.hssdk.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.telrotia.hssdk.blankj.ConvertUtils;
import com.telrotia.hssdk.notproguard.HSSDK;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {
    private static long lastClickTime;

    public static void showToast(String msg) {
        logic_suspended_win.showToast(msg);
    }

    /**
     * A toast near the top of the screen. It uses its own Toast so the global ToastUtils gravity
     * stays as it is.
     */
    public static void showTopToast(String msg) {
        Toast toast = Toast.makeText(HSSDK.getActivity(), msg, Toast.LENGTH_SHORT);
        // 60 dp below the top edge, converted to px for the current density.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ConvertUtils.dp2px(60));
        toast.show();
    }

    /**
     * Clears the in-memory account state; callers clear the "HSSDK" preferences themselves.
     */
    public static void clearData() {
        HSSDK.isIntoGame = false;
    }

    /**
     * yyyyMMdd of the given time: 8 chars, the first half of the AES key.
     */
    public static String changeDate(Long millis) {
        // Formats in the device's default time zone; the result is always 8 digits.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * "WIFI", "MOBILE", ... or "" when offline.
     */
    public static String getConnectedType() {
        ConnectivityManager cm = (ConnectivityManager) HSSDK.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active.
        return info == null || info.getTypeName() == null ? "" : info.getTypeName();
    }

    /**
     * True when the event may be handled: at least 500 ms since the last handled one.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected events leave lastClickTime unchanged, so the window counts from the last
        // accepted event: events at 0, 300 and 600 ms let the first and third through.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void setEditTextInhibitInputSpace(EditText editText) {
        inhibit(editText, " ");
    }

    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Drops any character that is neither a word character nor whitespace.
        inhibit(editText, "[^\\w\\s]");
    }

    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String picName) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, picName, null);
    }

    /**
     * Adds a filter that drops typed characters matching regex, keeping the filters already set.
     */
    private static void inhibit(EditText editText, String regex) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String typed = source.subSequence(start, end).toString();
            String kept = typed.replaceAll(regex, "");
            // Returning null keeps the input as typed; otherwise the cleaned text replaces it.
            return kept.equals(typed) ? null : kept;
        };
        InputFilter[] old = editText.getFilters();
        // The new filter goes last, after the existing ones.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
