/*
 * Exercises WallpaperHelper's static checks and show bookkeeping under Robolectric, where the
 * wallpaper classes the helper looks for are absent. The helper reads flags and times from MMKV,
 * keyed by resource strings. It also reads remote switches and values that the tests supply as
 * basis.event.N and basis.value.* system properties. BasisBuilder's app_type changes which of
 * these values apply. setUp initialises MMKV and the context utilities, and tearDown clears the
 * properties and resets app_type so one test's settings do not reach the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.androidx.basis.R;
import com.androidx.basis.fore.ent.BasisBuilder;
import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperHelperTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("basis.event.5");
        // These four names are the held values the tests set through basis.value.*, and each is
        // cleared so the next test sees none of them.
        for (String key : new String[]{"ykopg_vtycgkr", "pdlu_kphbaez_lsiv", "hpgxu_tlkkicl_ievwlln", "qjctgj_sqvmuho_asyljed"}) {
            System.clearProperty("basis.value." + key);
        }
        // app_type lives on the shared BasisBuilder instance, so it is put back to 0.
        BasisBuilder.instance().app_type = 0;
    }

    /**
     * Reads the last-show time from MMKV; the tests treat 0 as no show recorded.
     */
    private long shownAt() {
        return PlateMmkvUtils.getLong(PlateStringUtils.getString(R.string.ygifmdv_ywenq));
    }

    @Test
    public void missingWallpaperClassesAreLoggedAndShowTimesRecordedOnlyWithUi() {
        WallpaperHelper.initWallManager(app);
        // Initialising stores "wall" under this key even though the wallpaper classes are missing.
        assertEquals("wall", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.dtxvfu_zwrkf)));

        // openWall with false returns true yet records no show time; the two show calls below each
        // record one.
        assertTrue(WallpaperHelper.openWall(app, false));
        assertEquals(0L, shownAt());
        WallpaperHelper.showInsideWall(app, true);
        assertTrue(shownAt() > 0);

        // Reset to 0 so the next assertion shows that showExtWall writes its own time.
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ygifmdv_ywenq), 0L);
        WallpaperHelper.showExtWall(app);
        assertTrue(shownAt() > 0);
    }

    @Test
    public void wallAllowedOnlyWithEventFiveAndNoBlockingFlags() {
        // Event 5 is off by default, so the wall is refused.
        assertFalse(WallpaperHelper.isWallAllowed());
        System.setProperty("basis.event.5", "true");
        assertTrue(WallpaperHelper.isWallAllowed());

        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ynacgfy_klfavng), true);
        // With app_type 0 this flag still allows the wall; at app_type 2 the same flag refuses it.
        assertTrue(WallpaperHelper.isWallAllowed());
        BasisBuilder.instance().app_type = 2;
        assertFalse(WallpaperHelper.isWallAllowed());

        BasisBuilder.instance().app_type = 0;
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ehtkjzm_wyrd), true);
        // This other flag refuses the wall even at app_type 0.
        assertFalse(WallpaperHelper.isWallAllowed());
    }

    @Test
    public void intervalEnabledFlagAndShowTurnRunOnTheHeldValues() {
        System.setProperty("basis.value.ykopg_vtycgkr", "30");
        System.setProperty("basis.value.pdlu_kphbaez_lsiv", "60");
        System.setProperty("basis.value.hpgxu_tlkkicl_ievwlln", "1");
        System.setProperty("basis.value.qjctgj_sqvmuho_asyljed", "1");

        // At app_type 0 the interval is the first held value (30), at app_type 1 it is the second
        // (60), and an MMKV entry of 5 then takes precedence.
        assertEquals(30, WallpaperHelper.getIntervalSeconds());
        BasisBuilder.instance().app_type = 1;
        assertEquals(60, WallpaperHelper.getIntervalSeconds());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.cstnvtl_igucqve_mppjqjs), 5);
        assertEquals(5, WallpaperHelper.getIntervalSeconds());

        // Enabled while the held value is 1, and turned off once this MMKV entry is set to 0.
        assertTrue(WallpaperHelper.isEnabledFlag());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.nhpqhu_satnycg_dnkufh), 0);
        assertFalse(WallpaperHelper.isEnabledFlag());

        System.setProperty("basis.event.5", "true");
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.kptwlyu_uodir_fikjp), 1);
        // Allowed with event 5 and this entry at 1; the blocking flag then refuses it, and setting
        // the next entry to 1 allows it again.
        assertTrue(WallpaperHelper.canShowWall());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ehtkjzm_wyrd), true);
        assertFalse(WallpaperHelper.canShowWall());
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.hdhtx_cgam), 1);
        assertTrue(WallpaperHelper.canShowWall());
    }

    @Test
    public void wallShowsOnlyOnceTheIntervalHasPassedSinceTheLastShow() {
        System.setProperty("basis.value.ykopg_vtycgkr", "30");
        System.setProperty("basis.value.hpgxu_tlkkicl_ievwlln", "1");
        System.setProperty("basis.value.qjctgj_sqvmuho_asyljed", "1");
        System.setProperty("basis.event.5", "true");
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.kptwlyu_uodir_fikjp), 1);

        assertTrue(WallpaperHelper.isNotCurrentWallpaper(app));
        assertTrue(WallpaperHelper.shouldShowWall(app));
        assertTrue(WallpaperHelper.canShowWallInterval(app));
        // The wallpaper classes are not in the app: opening is refused, not thrown.
        assertFalse(WallpaperHelper.openWall(app, true));

        // A show 20 seconds ago is inside the 30-second interval, so both checks refuse.
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ygifmdv_ywenq), System.currentTimeMillis() - 20000L);
        assertFalse(WallpaperHelper.shouldShowWall(app));
        assertFalse(WallpaperHelper.canShowWallInterval(app));
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.nhpqhu_satnycg_dnkufh), 0);
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ygifmdv_ywenq), 0L);
        // With no show recorded the interval check passes, so this refusal comes from the enabled
        // entry set to 0 above, not from timing.
        assertFalse(WallpaperHelper.shouldShowWall(app));
        assertTrue(WallpaperHelper.canShowWallInterval(app));
    }
}
