/*
 * Decides when to open wallpaper screens that live in optional classes, and reaches them by
 * reflection, so a missing class is only logged. The gating methods combine MMKV flags, a
 * BasisTask check and the app type with an interval measured from the last-shown timestamp.
 * showInsideWall() and showExtWall() write that timestamp. The gates refuse once the active live
 * wallpaper belongs to this package. Decrypted config values are parsed as integers.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import com.androidx.basis.BasisTask;
import com.androidx.basis.R;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;

import java.lang.reflect.Method;
import java.util.Objects;

public class WallpaperHelper {
    /**
     * The Activity cast happens inside the try, so a non-Activity context is caught like a missing
     * class, and either failure writes a marker to MMKV.
     */
    public static void initWallManager(Context context) {
        try {
            Method init = Class.forName("com.tools.wall.WallManager").getDeclaredMethod("init", Activity.class, Boolean.class);
            init.setAccessible(true);
            init.invoke(null, (Activity) context, Boolean.TRUE);
        } catch (Exception e) {

            PlateMmkvUtils.set(PlateStringUtils
                .getString(R.string.dtxvfu_zwrkf), "wall");
            Logger.log("Core::", "wall not exit," + e.getMessage());
        }
    }

    public static void showInsideWall(Context context, Boolean showUi) {
        try {
            Method openInsideWall = Class.forName("com.androidx.wall.WallpaperUtils").getDeclaredMethod("openInsideWall", Context.class, Boolean.class);
            openInsideWall.setAccessible(true);
            openInsideWall.invoke(null, context, showUi);
        } catch (Exception e) {
            Logger.log("Core::", MapFactory.newBuilder("wall not exit,").append(e.getMessage()).toString());
        }
        // The timestamp is written even when the reflective call failed, which restarts the
        // interval; a null showUi throws on unboxing.
        if (showUi) {
            PlateMmkvUtils.set(PlateStringUtils
                .getString(R.string.ygifmdv_ywenq), System.currentTimeMillis());
        }
    }

    public static void showExtWall(Context context) {
        try {
            Method openExtWall = Class.forName("com.androidx.wall.WallpaperUtils").getDeclaredMethod("openExtWall", Context.class);
            openExtWall.setAccessible(true);
            openExtWall.invoke(null, context);
        } catch (Exception e) {
            Logger.log("Core::", MapFactory.newBuilder("wall not exit,").append(e.getMessage()).toString());
        }
        // Unlike showInsideWall(), this always writes the timestamp.
        PlateMmkvUtils.set(PlateStringUtils
            .getString(R.string.ygifmdv_ywenq), System.currentTimeMillis());
    }

    public static Boolean isNotCurrentWallpaper(Context context) {
        if (isWallpaperSetByApp(context)) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    public static Boolean isWallpaperSetByApp(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // A static wallpaper gives null info, so it counts as not set by the app.
        if (wallpaperInfo != null && Objects.equals(wallpaperInfo.getPackageName(), context.getPackageName())) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    public static Boolean shouldShowWall(Context context) {
        if (canShowWall() && isEnabledFlag() && !isWallpaperSetByApp(context)) {
            // With an interval of 60 seconds and a timestamp stored 61000 ms ago, 61000 > 60000
            // gives true.
            return System.currentTimeMillis() - PlateMmkvUtils.getLong(PlateStringUtils
                .getString(R.string.ygifmdv_ywenq)) > ((long) (getIntervalSeconds() * 1000));
        }
        return Boolean.FALSE;
    }

    public static Boolean canShowWallInterval(Context context) {
        // Same gate as shouldShowWall() but without the isEnabledFlag() condition.
        if (canShowWall() && !isWallpaperSetByApp(context)) {
            return System.currentTimeMillis() - PlateMmkvUtils.getLong(PlateStringUtils
                .getString(R.string.ygifmdv_ywenq)) > ((long) (getIntervalSeconds() * 1000));
        }
        return Boolean.FALSE;
    }

    public static Boolean canShowWall() {
        boolean isWall = PlateMmkvUtils.getBoolean(PlateStringUtils
            .getString(R.string.ehtkjzm_wyrd));
        // When the allow conditions of isWallAllowed() hold, one stored int is compared with the
        // decrypted target; otherwise a different stored int is compared with the same target.
        return !isWall && BasisTask.exeTaskEventResultBoolen(null, 5) && (BasisTask.obBasisBuilder().getApp_type() != 2 || !PlateMmkvUtils.getBoolean(PlateStringUtils
            .getString(R.string.ynacgfy_klfavng))) ? PlateMmkvUtils.getInt(PlateStringUtils
            .getString(R.string.kptwlyu_uodir_fikjp)) == Integer.parseInt(BasisTask.decryption(PlateStringUtils
            .getString(R.string.qjctgj_sqvmuho_asyljed))) : PlateMmkvUtils.getInt(PlateStringUtils
            .getString(R.string.hdhtx_cgam)) == Integer.parseInt(BasisTask.decryption(PlateStringUtils
            .getString(R.string.qjctgj_sqvmuho_asyljed)));
    }

    public static Boolean isWallAllowed() {
        return (PlateMmkvUtils.getBoolean(PlateStringUtils
            .getString(R.string.ehtkjzm_wyrd)) || !BasisTask.exeTaskEventResultBoolen(null, 5) || (BasisTask.obBasisBuilder().getApp_type() == 2 && PlateMmkvUtils.getBoolean(PlateStringUtils
            .getString(R.string.ynacgfy_klfavng)))) ? Boolean.FALSE : Boolean.TRUE;
    }

    public static Boolean isEnabledFlag() {
        // A missing stored value falls back to a decrypted default before it is compared with the
        // target that canShowWall() uses.
        return PlateMmkvUtils.getInt(PlateStringUtils
            .getString(R.string.nhpqhu_satnycg_dnkufh), Integer.parseInt(BasisTask.decryption(PlateStringUtils
            .getString(R.string.hpgxu_tlkkicl_ievwlln)))) == Integer.parseInt(BasisTask.decryption(PlateStringUtils
            .getString(R.string.qjctgj_sqvmuho_asyljed)));
    }

    public static int getIntervalSeconds() {
        // App types 0 and 2 take their default from one decrypted resource and every other type
        // from another, and a stored value overrides either.
        int defaultW = Integer.parseInt(BasisTask.decryption(PlateStringUtils
            .getString((BasisTask.obBasisBuilder().getApp_type() == 0 || BasisTask.obBasisBuilder().getApp_type() == 2) ? R.string.ykopg_vtycgkr : R.string.pdlu_kphbaez_lsiv)));
        return PlateMmkvUtils.getInt(PlateStringUtils
            .getString(R.string.cstnvtl_igucqve_mppjqjs), defaultW);
    }

    public static Boolean openWall(Context context, Boolean showUi) {
        // With showUi false, every gate is skipped and true is returned even if the reflective
        // call fails.
        if (!showUi) {//直接展示

            showInsideWall(context, showUi);
            return Boolean.TRUE;
        }
        if (shouldShowWall(context)) {
            try {
                // Checking the class first lets a missing class return false, whereas
                // showInsideWall() would only log it.
                Class.forName("com.androidx.wall.WallpaperUtils");
                showInsideWall(context, showUi);
                return Boolean.TRUE;
            } catch (Exception e) {
                Logger.log("Core::", MapFactory.newBuilder("wall not exit,").append(e.getMessage()).toString());
                return Boolean.FALSE;
            }
        }
        return Boolean.FALSE;
    }
}
