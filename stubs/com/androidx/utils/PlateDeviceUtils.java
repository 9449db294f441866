package com.androidx.utils;

import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/** Stand-in for the maker's SDK device helper: model, maker, device id and MAC address. */
public class PlateDeviceUtils {
    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getUniqueDeviceId() {
        String id = Settings.Secure.getString(PlateContextUtils.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return PlateMD5Utils.stringToMD5(id == null ? Build.FINGERPRINT : id);
    }

    /** The first hardware address a network interface reports, or "" when none does. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interface to read
        }
        return "";
    }
}
