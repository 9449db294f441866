/*
 * Converts dp to pixels and reads the screen width, either from a context's display metrics or
 * from the system's.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(Context context, float dpValue) {
        return dp2px(context.getResources().getDisplayMetrics(), dpValue);
    }

    public static int dp2px(float dpValue) {
        // Resources.getSystem gives system-wide metrics, not those of any context's configuration.
        return dp2px(Resources.getSystem().getDisplayMetrics(), dpValue);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    private static int dp2px(DisplayMetrics metrics, float dpValue) {
        // The +0.5 rounds positive values to the nearest pixel; for example, 10 dp at density 2.75
        // gives 27.5 + 0.5, which is 28.
        return (int) (dpValue * metrics.density + 0.5f);
    }
}
