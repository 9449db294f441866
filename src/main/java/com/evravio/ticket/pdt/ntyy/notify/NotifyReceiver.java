package com.evravio.ticket.pdt.ntyy.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.jetbrains.annotations.NotNull;
import unnamed.NotificationHelper;

/** Shows the app's notification when the user unlocks the device. */
public final class NotifyReceiver extends BroadcastReceiver {
    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            NotificationHelper.INSTANCE.showNotification(context);
        }
    }

    public static final class Companion {
        private NotifyReceiver receiver;

        public final void register(@NotNull Context context) {
            if (receiver == null) {
                receiver = new NotifyReceiver();
                context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
            }
        }

        public final void unregister(@NotNull Context context) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }
}
