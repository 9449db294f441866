/*
 * Writes a message to the Android log at error level.
 */
package unnamed;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
