/*
 * Builds an explicit intent with extras taken from Kotlin pairs, and can start it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** An intent for the class with each pair put as an extra. */
    public static Intent createIntent(Context context, Class<?> cls, Pair[] pairs) {
        Intent intent = new Intent(context, cls);
        for (Pair pair : pairs) {
            // Each pair's first value must be a String, or the cast throws.
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // Integers are stored as int extras, so receivers read them with getIntExtra.
            if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else {
                // Any other non-null value must be Serializable, or the cast throws
                // ClassCastException; a null value is stored as a null extra.
                intent.putExtra(key, (Serializable) value);
            }
        }
        return intent;
    }

    public static void startActivity(Context context, Class<?> cls, Pair[] pairs) {
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, which is not added here.
        context.startActivity(createIntent(context, cls, pairs));
    }
}
