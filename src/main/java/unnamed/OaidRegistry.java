package unnamed;

import com.androidx.basis.fore.linser.OaidListener;

/**
 * Hands listeners the device's OAID. This host has no OAID service, so the id is the JVM setting
 * "oaid" ("" when unset, as a device without the service gives).
 */
public final class OaidRegistry {
    private OaidRegistry() {
    }

    public static void addListener(OaidListener listener) {
        listener.onResult(System.getProperty("oaid", ""));
    }
}
