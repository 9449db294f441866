package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.androidx.utils.PlateContextUtils;
import com.androidx.utils.PlateMmkvUtils;
import com.androidx.utils.PlateStringUtils;
import com.evravio.ticket.pdt.R;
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

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityPermissionHelperTest {
    private static final long GB = 1024L * 1024L * 1024L;
    private Application app;
    private FragmentActivity activity;
    private int closed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        PlateContextUtils.setContext(app);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        System.clearProperty("basis.totalW");
        System.clearProperty("basis.insideL");
        System.clearProperty("basis.event.5");
    }

    private Unit close() {
        closed++;
        return Unit.INSTANCE;
    }

    private void adsOn() {
        System.setProperty("basis.totalW", "true");
        System.setProperty("basis.insideL", "true");
    }

    @Test
    public void interstitialResumesTheCallerOnceTheAdCloses() {
        adsOn();
        ActivityPermissionHelper.showInterstitialTwo(activity, this::close);
        assertEquals(0, closed);
        ShadowLooper.idleMainLooper();
        assertEquals(1, closed);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, closed);
    }

    @Test
    public void interstitialResumesAtOnceWhenAdsAreOffOrEventFiveIsFalse() {
        ActivityPermissionHelper.showInterstitialFour(activity, this::close);
        assertEquals(1, closed);
        adsOn();
        ActivityPermissionHelper.showInterstitialOne(activity, this::close);
        assertEquals(2, closed);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(2, closed);
    }

    @Test
    public void pinningRecordsTheRequestAndBindsTheAppWidget() {
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        String key = PlateStringUtils.getString(R.string.sejmzi_kgfwp);
        ComponentName provider = new ComponentName(app, AppWidget.class);

        ActivityPermissionHelper.requestPinWidget(app);
        assertEquals(0L, PlateMmkvUtils.getLong(key));
        System.setProperty("basis.event.5", "true");
        ActivityPermissionHelper.requestPinWidget(app);
        assertTrue(PlateMmkvUtils.getLong(key) > 0);
        assertEquals(1, AppWidgetManager.getInstance(app).getAppWidgetIds(provider).length);

        new AppWidget().onEnabled(app);
        assertFalse(ActivityPermissionHelper.canPinWidget(app));
    }

    @Test
    public void storageTierRoundsUpAndStopsAtTheLastLabel() {
        File data = Environment.getDataDirectory();
        ShadowStatFs.registerStats(data, (int) (64 * GB / ShadowStatFs.BLOCK_SIZE), 0, 0);
        assertEquals("64GB", ActivityPermissionHelper.getStorageTier());
        ShadowStatFs.registerStats(data, (int) (100 * GB / ShadowStatFs.BLOCK_SIZE), 0, 0);
        assertEquals("128GB", ActivityPermissionHelper.getStorageTier());
        ShadowStatFs.registerStats(data, (int) (4096 * GB / ShadowStatFs.BLOCK_SIZE), 0, 0);
        assertEquals("2048GB", ActivityPermissionHelper.getStorageTier());
    }

    @Test
    public void notifyServiceRunsInTheForegroundWithItsNotification() {
        ActivityPermissionHelper.startNotifyService(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());

        MyForegroundService service = Robolectric.buildService(MyForegroundService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        assertEquals(MyForegroundService.CHANNEL_ID, notification.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(MyForegroundService.CHANNEL_ID));
    }

    @Test
    public void fileTypeWithoutAllFilesAccessOpensTheSettingsForResult() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityPermissionHelper.checkPermission(activity, ActivityPermissionHelper.getStoragePermissions(), 2, this::close);
        FilePermissionDialog dialog = (FilePermissionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.jdrh_ukdx_nyurn)).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION", request.intent.getAction());
        assertEquals(1111, request.requestCode);
        assertFalse(dialog.isShowing());
        assertEquals(0, closed);
    }
}
