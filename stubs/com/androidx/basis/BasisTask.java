package com.androidx.basis;

import android.content.Context;
import android.content.pm.PackageManager;

import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.basis.fore.ent.BasisEntry;

/**
 * Stand-in for the maker's SDK entry point (remote switches, ad slots, analytics). It is not the
 * SDK: its switches answer from JVM settings that a run or a test sets, and it decodes nothing.
 * <ul>
 * <li>{@code basis.event.N}: task event N ({@link #exeTaskEventResultBoolen}), default false;</li>
 * <li>{@code basis.totalW}, {@code basis.insideL}: the ad switches, default false;</li>
 * <li>{@code basis.preKaiP}: the splash preload switch, on at 1, default 0;</li>
 * <li>{@code basis.finger}, {@code basis.globalBlack}: the device fingerprint and black-list flag;</li>
 * <li>{@code basis.value.V}: what the stand-in holds for the hidden value V ({@link #decryption}).</li>
 * </ul>
 */
public class BasisTask {
    public static final String BASIS_ZERO = "basis_zero";
    public static final String BASIS_ONE = "basis_one";
    public static final String BASIS_TWO = "basis_two";
    public static final String BASIS_THREE = "basis_three";
    public static final String BASIS_FOUR = "basis_four";
    public static final String BASIS_ELEVEN = "basis_eleven";
    public static final String BASIS_TWELVE = "basis_twelve";
    public static final String BASIS_THIRTEEN = "basis_thirteen";
    public static final String BASIS_FOURTEEN = "basis_fourteen";

    private static Context context;
    private static boolean agree;
    private static int jhCountEvents;

    /** Keeps the context and, as the SDK does, fills the version and package the app left empty. */
    public static void initBasis(Context ctx, BasisBuilder builder) {
        context = ctx.getApplicationContext();
        if (builder.app_package.isEmpty()) {
            builder.app_package = ctx.getPackageName();
        }
        if (builder.app_version.isEmpty()) {
            try {
                builder.app_version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static BasisBuilder obBasisBuilder() {
        return BasisBuilder.instance();
    }

    public static void setAgree(Boolean value) {
        agree = Boolean.TRUE.equals(value);
    }

    public static boolean isAgree() {
        return agree;
    }

    public static boolean exeTaskEventResultBoolen(Context ctx, int event) {
        return Boolean.getBoolean("basis.event." + event);
    }

    public static boolean isTotalWOnoff() {
        return Boolean.getBoolean("basis.totalW");
    }

    public static boolean isInsideLOnoff() {
        return Boolean.getBoolean("basis.insideL");
    }

    public static int getPreKaiPSwitch() {
        return Integer.getInteger("basis.preKaiP", 0);
    }

    /** What the stand-in holds for a hidden value, else the value as it is: it decodes nothing. */
    public static String decryption(String value) {
        return System.getProperty("basis.value." + value, value);
    }

    /** The ad slot of a position id: its luck id is the position id itself. */
    public static BasisEntry getBasisEntryByPID(String pid) {
        return pid == null || pid.isEmpty() ? null : new BasisEntry(pid);
    }

    public static String getFinger() {
        return System.getProperty("basis.finger", "");
    }

    public static String getBlobalBlack() {
        return System.getProperty("basis.globalBlack", "0");
    }

    /** Counts the aggregated-ad events the app reports. */
    public static void uploadJhCountEvent() {
        jhCountEvents++;
    }
}
