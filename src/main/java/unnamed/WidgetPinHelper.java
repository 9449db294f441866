package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import org.jetbrains.annotations.NotNull;

public final class WidgetPinHelper {
    private WidgetPinHelper() {
    }

    /** Asks the launcher to pin the app's widget; true when the request was accepted. */
    public static boolean requestPinAppWidget(@NotNull Context context) {
        return AppWidgetManager.getInstance(context)
                .requestPinAppWidget(new ComponentName(context, AppWidget.class), null, null);
    }
}
