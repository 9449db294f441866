/*
 * Reads the device identifier from TelephonyManager, choosing the call by API level. Any
 * exception, such as a missing permission, yields "".
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.androidx.utils.PlateContextUtils;

/** The device's IMEI, or "" when the system withholds it. */
public final class ImeiProvider {
    private ImeiProvider() {
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) PlateContextUtils.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from API 26; older versions use getDeviceId. Either call may return
            // null, which is passed through unchanged.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }
}
