/*
 * Shows a short toast with the message, using the context given by PlateContextUtils.
 */
package unnamed;

import android.widget.Toast;

import com.androidx.utils.PlateContextUtils;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(String message) {
        Toast.makeText(PlateContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
