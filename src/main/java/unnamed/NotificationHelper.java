/*
 * Posts one high-priority notification with a custom layout, and tapping it opens SplashActivity.
 * It cancels itself five seconds after the latest post. showNotification() stores the
 * NotificationManager in a static field that cancelNotification() and dismiss() read, so those two
 * do nothing until showNotification() has run once. Every post uses NOTIFICATION_ID, so a new post
 * replaces the earlier one instead of adding another.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.evravio.ticket.pdt.activity.SplashActivity;
import com.evravio.ticket.pdt.base.BaseApp;
import com.qq.e.R;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationHelper {
    @Nullable
    public static NotificationManager notificationManager;
    @NotNull
    public static final NotificationHelper INSTANCE = new NotificationHelper();
    public static final int NOTIFICATION_ID = 88999;
    @NotNull
    public static final String CHANNEL_ID = "hengfu";
    /** Runs the delayed cancel, so that a newer post can drop the one still pending. */
    public static final Handler cancelHandler = new Handler(Looper.getMainLooper());

    /**
     * Static so that cancelHandler can take it as a method reference; it has the same effect as
     * dismiss().
     */
    public static final void cancelNotification() {
        NotificationManager manager = notificationManager;
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    public final void dismiss() {
        NotificationManager manager = notificationManager;
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    public final void showNotification(@NotNull Context context) {
        // Fetched again on every call, and it overwrites the field that the cancel methods read.
        notificationManager = context.getSystemService(NotificationManager.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, BaseApp.companion.getCONTEXT().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = notificationManager;
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
        }
        RemoteViews remoteViews = new RemoteViews(BaseApp.companion.getCONTEXT().getPackageName(), com.evravio.ticket.pdt.R.layout.redd_dnigrw);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts.
        remoteViews.setOnClickPendingIntent(com.evravio.ticket.pdt.R.id.aevnn_lcmqhj, PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(com.evravio.ticket.pdt.R.mipmap.icon_logo).setCustomContentView(remoteViews).setCustomBigContentView(remoteViews).setPriority(NotificationCompat.PRIORITY_HIGH);
        NotificationManager manager = notificationManager;
        if (manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build());
        }
        // hide the notification again five seconds after the latest post
        cancelHandler.removeCallbacksAndMessages(null);
        // Pending cancels are removed first, so each post pushes the cancel back: posts at 0 s and
        // 3 s cancel at 8 s.
        cancelHandler.postDelayed(NotificationHelper::cancelNotification, 5000L);
    }
}
