/*
 * Collects device identifiers and build fields. getUniqueDeviceId chains them: android id first,
 * then the wlan0 MAC, then a random UUID stored in prefs. It hashes the chosen value into a stable
 * 32-character hex id, so the same device gives the same id across runs.
 */
package com.telrotia.hssdk.blankj;

import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.UUID;

public final class DeviceUtils {
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        // null is mapped to "" so the callers can test with isEmpty.
        return id == null ? "" : id;
    }

    /**
     * The wlan0 hardware address, or "" where the system hides it.
     */
    public static String getMacAddress() {
        try {
            NetworkInterface ni = NetworkInterface.getByName("wlan0");
            // A missing wlan0 interface is treated like a hidden address.
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // A Byte formatted with x prints its unsigned value, so (byte)0xAB gives "ab"
                    // and not a sign-extended value.
                    sb.append(String.format("%02x:", b));
                }
                // Drops the trailing colon added after the last byte.
                String address = sb.substring(0, sb.length() - 1);
                return "02:00:00:00:00:00".equals(address) ? "" : address;
            }
        } catch (SocketException ignored) {
        }
        // Reached with no interface, no address, or a SocketException.
        return "";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getUniqueDeviceId() {
        return getUniqueDeviceId("");
    }

    /**
     * prefix + a UUID derived from the android id (or mac); with neither, a random one kept in prefs.
     */
    public static String getUniqueDeviceId(String prefix) {
        String id = getAndroidID();
        if (id.isEmpty()) {
            id = getMacAddress();
        }
        if (id.isEmpty()) {
            id = SPUtils.getInstance().getString("udid");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                // Committed at once so the random id is on disk and the same id is produced on the
                // next launch.
                SPUtils.getInstance().put("udid", id, true);
            }
        }
        // nameUUIDFromBytes is MD5-based, so equal input always gives the same UUID; with the
        // dashes removed it is 32 hex characters. getBytes uses the platform charset.
        return prefix + UUID.nameUUIDFromBytes(id.getBytes()).toString().replace("-", "");
    }
}
