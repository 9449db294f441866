/*
 * Runs the app's real start-up on Robolectric with a 360x640 dp xxhdpi screen and native graphics,
 * so drawing produces real pixels. The test checks the Application and its stored channel, then
 * starts the activity named by the launch intent. It lets the main looper run pending work, checks
 * that the activity is SplashActivity, and saves a PNG of its window.
 */
package com.evravio.ticket.pdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.androidx.utils.PlateMmkvUtils;
import com.evravio.ticket.pdt.activity.SplashActivity;
import com.evravio.ticket.pdt.base.BaseApp;
import com.evravio.ticket.pdt.base.HostProcess;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the host names the process after the package, Robolectric creates the manifest's
 * Application (BaseApp), the manifest's provider that starts the process lifecycle is installed (Robolectric
 * leaves providers out), and the launcher activity starts from the launch intent, as Android does.
 * The rendered window goes to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStartTest {
    /**
     * A class rule wraps every test of the class, so each test runs with the process already
     * named.
     */
    @ClassRule
    public static final ExternalResource PROCESS = HostProcess.namedAfterPackage();


    @Test
    public void startsTheAppAndItsLauncher() throws Exception {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        // BaseApp must already have stored itself, the same instance, as the shared context.
        assertSame(app, BaseApp.companion.getCONTEXT());
        // Start-up must already have written the expected channel under cpt_chl.
        assertEquals("xiaomi", PlateMmkvUtils.getString("cpt_chl"));
        // The provider is installed before the activity is built, so the process lifecycle is
        // running when the activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Takes the launcher class from the manifest rather than naming it, so the check below
        // tests what the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the tasks posted during start, so their effects are in place before the checks and
        // the drawing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashActivity.class, activity.getClass());

        View window = activity.getWindow().getDecorView();
        // This relies on setup having laid out the decor view, because createBitmap throws when
        // the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // compress returns false when the bitmap could not be written. Quality 100 does not
            // affect PNG, which is lossless.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        // The length is read after the stream has closed, so it counts every byte written.
        assertTrue(png.length() > 0);
    }
}
