package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Loaded ads waiting to be shown, by slot (luck id). */
public class AdCache {

    public final Map<String, Object> ads = new HashMap<>();

    public static class Holder {
        public static final AdCache INSTANCE = new AdCache();
    }
}
