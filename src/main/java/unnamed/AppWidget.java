package unnamed;

import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.androidx.utils.PlateMmkvUtils;

/** The app's widget, shown with its initial layout; once one exists it is not offered again. */
public class AppWidget extends AppWidgetProvider {
    @Override
    public void onEnabled(Context context) {
        PlateMmkvUtils.set("isCreateWg", true);
    }
}
