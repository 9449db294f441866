/*
 * Checks that the package's launch intent resolves to SplashActivity, and that its first tab shows
 * 北京 as the start station once the looper has drained. Switching the pager to page 1 must bring
 * the fragment tagged "f1" to RESUMED; "f1" is the tag ViewPager2's fragment adapter gives the
 * second page. A view on that page must also have received some top padding.
 */
package com.evravio.ticket.pdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.androidx.utils.PlateContextUtils;
import com.evravio.ticket.pdt.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both are initialised before any activity is built, since the activity's onCreate runs
        // during setup().
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
    }

    @Test
    public void launcherShowsTicketSearchAndNewsTab() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Guards the manifest's launcher entry: the package's launch intent must target
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京", ((TextView) activity.findViewById(R.id.ziygk_usjlzhb_ocvlp_uunluxt)).getText().toString());

        ((ViewPager2) activity.findViewById(R.id.splash_pager)).setCurrentItem(1, false);
        // Drains the looper so the page switch and its fragment transaction finish before the
        // lifecycle state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED,
                activity.getSupportFragmentManager().findFragmentByTag("f1").getLifecycle().getCurrentState());
        // Checks only that a top inset was applied, not its size.
        assertTrue(activity.findViewById(R.id.dvl_iznkv_oxsbae).getPaddingTop() > 0);
    }
}
