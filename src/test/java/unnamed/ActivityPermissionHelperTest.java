/*
 * Exercises ActivityPermissionHelper under Robolectric: the interstitial entry points and when
 * they call their close callback, widget pinning, the storage size label, the notify service, and
 * the runtime and all-files permission flows with their dialogs. Behaviour switches come from
 * "basis.*" System properties, which tearDown clears so one test's settings do not leak into the
 * next. close() counts callback calls in closed, and the assertions check that count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.androidx.basis.BasisTask;
import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.base.BaseApp;
import com.evravio.ticket.pdt.ntyy.notify.MyForegroundService;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityPermissionHelperTest {
    private Application app;
    private FragmentActivity activity;
    private int closed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MMKV and the plate context must be set before any helper call that reads stored values
        // or string resources.
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("basis.totalW");
        System.clearProperty("basis.insideL");
        System.clearProperty("basis.event.5");
        System.clearProperty("basis.value." + BasisTask.BASIS_FOUR);
    }

    /**
     * Returns Unit so the method reference fits the Kotlin function callbacks.
     */
    private Unit close() {
        closed++;
        return Unit.INSTANCE;
    }

    private String tier(long gb) {
        // Registers the data directory as holding gb gigabytes in blocks, none of them free; the
        // block count is cast to int.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) ((gb << 30) / ShadowStatFs.BLOCK_SIZE), 0, 0);
        return ActivityPermissionHelper.getStorageTier();
    }

    @Test
    public void interstitialResumesTheCallerOnAdCloseAtOnceWhenSkippedOrAfterTenSecondsWithoutAd() {
        // With no switches set, the callback runs at once.
        ActivityPermissionHelper.showInterstitialFour(activity, this::close);
        assertEquals(1, closed);
        System.setProperty("basis.totalW", "true");
        System.setProperty("basis.insideL", "true");
        ActivityPermissionHelper.showInterstitialOne(activity, this::close);
        assertEquals(2, closed);
        // Here the callback waits until the main looper runs, then fires once; ten more seconds
        // add no second call.
        ActivityPermissionHelper.showInterstitialTwo(activity, this::close);
        assertEquals(2, closed);
        ShadowLooper.idleMainLooper();
        assertEquals(3, closed);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(3, closed);

        // Once this value is set, the fourth interstitial waits: nothing happens after 9 seconds,
        // and the callback runs at 10.
        System.setProperty("basis.value." + BasisTask.BASIS_FOUR, "");
        ActivityPermissionHelper.showInterstitialFour(activity, this::close);
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertEquals(3, closed);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(4, closed);
    }

    @Test
    public void pinningRecordsTheRequestAndBindsTheAppWidget() {
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        String key = PlateStringUtils.getString(R.string.sejmzi_kgfwp);
        ActivityPermissionHelper.requestPinWidget(app);
        // Without the event switch, nothing is recorded under the key.
        assertEquals(0L, PlateMmkvUtils.getLong(key));
        System.setProperty("basis.event.5", "true");
        ActivityPermissionHelper.requestPinWidget(app);
        // With the switch on, a positive timestamp is stored and exactly one widget id is bound to
        // AppWidget.
        assertTrue(PlateMmkvUtils.getLong(key) > 0);
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, AppWidget.class)).length);

        new AppWidget().onEnabled(app);
        // After the widget is enabled, pinning is no longer offered.
        assertFalse(ActivityPermissionHelper.canPinWidget(app));
    }

    @Test
    public void storageTierRoundsUpAndStopsAtTheLastLabel() {
        assertEquals("64GB", tier(64));
        // Sizes round up to the next label, so 100 GB becomes "128GB", and anything past the
        // largest label stops at "2048GB".
        assertEquals("128GB", tier(100));
        assertEquals("2048GB", tier(4096));
    }

    @Test
    public void notifyServiceRunsInTheForegroundWithItsNotification() {
        ActivityPermissionHelper.startNotifyService(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());

        // Starting the service with the captured intent must put it in the foreground with a
        // notification whose channel is registered.
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
    }

    private void answer(String[] permissions, int result) {
        // A fresh activity per call keeps the shadow's last permission request and dialogs apart.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityPermissionHelper.checkPermission(activity, permissions, 1, this::close);
        Dialog top = ShadowDialog.getLatestDialog();
        // While the system request is pending, the top dialog is showing; replying with the
        // recorded request code dismisses it.
        assertTrue(top instanceof TopPermissionDialog && top.isShowing());
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, permissions, new int[]{result});
        assertFalse(top.isShowing());
    }

    @Test
    public void missingPermissionIsAskedUnderTheTopDialogThenRunsOrShowsDenied() {
        BaseApp.companion.setCONTEXT(app);
        String[] camera = ActivityPermissionHelper.getCameraPermissions();
        answer(camera, PackageManager.PERMISSION_DENIED);
        // Denial shows the denied dialog and skips the callback; the later grant runs it.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDeniedDialog);
        assertEquals(0, closed);
        answer(camera, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, closed);

        // With the permission already held, the callback runs at once without a dialog.
        shadowOf(app).grantPermissions(camera);
        ActivityPermissionHelper.checkPermission(activity, camera, 1, this::close);
        assertEquals(2, closed);
    }

    @Test
    public void fileTypeWithoutAllFilesAccessOpensTheSettingsForResult() {
        ShadowEnvironment.addExternalDir("sdcard");
        // While all-files access is available, the callback runs directly.
        ActivityPermissionHelper.checkFileManagerPermission(this::close);
        assertEquals(1, closed);
        // An errored mode for the all-files operation sends the storage request (code 2) through
        // the file dialog.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityPermissionHelper.checkPermission(activity, ActivityPermissionHelper.getStoragePermissions(), 2, this::close);
        FilePermissionDialog dialog = (FilePermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.jdrh_ukdx_nyurn)).performClick();
        // Confirming opens the all-files access settings for result with request code 1111 and
        // dismisses the dialog.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", request.intent.getAction());
        assertEquals(1111, request.requestCode);
        assertFalse(dialog.isShowing());
        ActivityPermissionHelper.checkFileManagerPermission(this::close);
        // Without access a toast appears and the callback count stays at 1.
        assertEquals("无法使用文件权限", ShadowToast.getTextOfLatestToast());
        assertEquals(1, closed);
    }
}
