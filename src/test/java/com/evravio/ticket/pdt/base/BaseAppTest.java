/*
 * Exercises the real BaseApp, with no application override in @Config, while the HostProcess class
 * rule names the process after the package. The first test shows that start-up work waits for the
 * stored "privacy_agreed" flag. Once it is set, onCreate starts MyForegroundService and registers
 * one NotifyReceiver. A USER_PRESENT broadcast then posts notification 88999, whose button opens
 * SplashActivity, and the notification is gone 5 seconds later. The second test covers background
 * posting, gated by the "basis.event.5" system property and the "vivo" channel meta-data. tearDown
 * undoes onTerminate, the lifecycle observer and the property so that one test does not carry
 * state into the next.
 */
package com.evravio.ticket.pdt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.androidx.utils.PlateMmkvUtils;
import com.evravio.ticket.pdt.R;
import com.evravio.ticket.pdt.activity.AboutUsActivity;
import com.evravio.ticket.pdt.activity.SplashActivity;
import com.evravio.ticket.pdt.ntyy.notify.MyForegroundService;
import com.evravio.ticket.pdt.ntyy.notify.NotifyReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseAppTest {
    @ClassRule
    public static final ExternalResource PROCESS = HostProcess.namedAfterPackage();
    private BaseApp app;


    @Before
    public void setUp() {
        // Robolectric has already created this application and run its onCreate once, with no
        // privacy flag stored.
        app = (BaseApp) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        app.onTerminate();
        // BaseApp observes the process lifecycle; removing it stops this test's app instance from
        // reacting to the next test's lifecycle events.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(app);
        System.clearProperty("basis.event.5");
    }

    @Test
    public void agreementStartsTheSdkAndTheReceiverShowsTheNotification() {
        // Before agreement, the automatic onCreate registered no receiver and started no service.
        assertEquals(0, notifyReceivers());
        assertNull(shadowOf(app).getNextStartedService());

        PlateMmkvUtils.set("privacy_agreed", true);
        // onCreate is called a second time by hand, now with the flag stored.
        app.onCreate();
        assertEquals(MyForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, notifyReceivers());

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Duration.ZERO runs only the tasks already due, so the notification must be posted
        // without delay.
        idle(Duration.ZERO);
        Notification notification = notification();
        assertEquals(R.layout.redd_dnigrw, notification.contentView.getLayoutId());
        notification.contentView.apply(app, null).findViewById(R.id.aevnn_lcmqhj).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Five seconds on, the notification must have been removed by a delayed task.
        idle(Duration.ofSeconds(5));
        assertNull(notification());

        app.onTerminate();
        assertEquals(0, notifyReceivers());
    }

    @Test
    public void backgroundOnAVivoChannelPostsTheNotificationUntilForeground() {
        // Set before onCreate so the app sees it while starting up.
        System.setProperty("basis.event.5", "true");
        app.onCreate();
        // Setting up this initializer makes ProcessLifecycleOwner follow activity lifecycles, so
        // stopping the only activity counts as the app going to the background.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<AboutUsActivity> controller = Robolectric.buildActivity(AboutUsActivity.class).setup();
        controller.pause().stop();
        // Without the "vivo" channel, 3 seconds in the background post nothing.
        idle(Duration.ofSeconds(3));
        assertNull(notification());

        controller.restart().resume();
        // The channel is changed in the package meta-data while the activity is in the foreground,
        // so the next trip to the background sees it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString("UMENG_CHANNEL", "vivo");
        controller.pause().stop();
        // Timeline from the stop: posted by 2.7 s and removed by 7.7 s. It is posted again by
        // 602.7 s, so the repeat falls within about ten minutes.
        idle(Duration.ofMillis(2700));
        assertNotNull(notification());
        idle(Duration.ofSeconds(5));
        assertNull(notification());
        idle(Duration.ofSeconds(595));
        assertNotNull(notification());

        // Returning to the foreground removes the shown notification at once, and the following
        // ten idle minutes show that no repost is scheduled.
        controller.restart().resume();
        idle(Duration.ZERO);
        assertNull(notification());
        idle(Duration.ofMinutes(10));
        assertNull(notification());
    }

    private long notifyReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream().filter(w -> w.broadcastReceiver instanceof NotifyReceiver).count();
    }

    private Notification notification() {
        // 88999 is the notification id the app posts under.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(88999);
    }

    private static void idle(Duration duration) {
        // idleFor advances the main looper's clock by the given duration and runs every task that
        // falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
