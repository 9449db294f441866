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
        BasisBuilder.instance().app_type = 0;
    }

    private long shownAt() {
        return PlateMmkvUtils.getLong(PlateStringUtils.getString(R.string.ygifmdv_ywenq));
    }

    @Test
    public void missingWallpaperClassesAreLoggedAndShowTimesRecordedOnlyWithUi() {
        WallpaperHelper.initWallManager(app);
        assertEquals("wall", PlateMmkvUtils.getString(PlateStringUtils.getString(R.string.dtxvfu_zwrkf)));

        assertTrue(WallpaperHelper.openWall(app, false));
        assertEquals(0L, shownAt());
        WallpaperHelper.showInsideWall(app, true);
        assertTrue(shownAt() > 0);

        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ygifmdv_ywenq), 0L);
        WallpaperHelper.showExtWall(app);
        assertTrue(shownAt() > 0);
    }

    @Test
    public void wallAllowedOnlyWithEventFiveAndNoBlockingFlags() {
        assertFalse(WallpaperHelper.isWallAllowed());
        System.setProperty("basis.event.5", "true");
        assertTrue(WallpaperHelper.isWallAllowed());

        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ynacgfy_klfavng), true);
        assertTrue(WallpaperHelper.isWallAllowed());
        BasisBuilder.instance().app_type = 2;
        assertFalse(WallpaperHelper.isWallAllowed());

        BasisBuilder.instance().app_type = 0;
        PlateMmkvUtils.set(PlateStringUtils.getString(R.string.ehtkjzm_wyrd), true);
        assertFalse(WallpaperHelper.isWallAllowed());
    }
}
