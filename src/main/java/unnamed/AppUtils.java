/*
 * Reads the app's version name from the package manager, using the application context BaseApp
 * exposes.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.evravio.ticket.pdt.base.BaseApp;

/** The app's own package details. */
public final class AppUtils {
    public static String getVersionName() {
        Context context = BaseApp.companion.getCONTEXT();
        try {
            // Flags 0 ask for the basic package info only, which already includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
