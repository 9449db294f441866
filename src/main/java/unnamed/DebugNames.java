/*
 * Builds short labels for debug output from an object's class and its identity.
 */
package unnamed;

/**
 * Names used in debug strings.
 */
public final class DebugNames {
    public static String classSimpleName(Object o) {
        return o.getClass().getSimpleName();
    }

    public static String hexAddress(Object o) {
        // identityHashCode ignores any overridden hashCode.
        return Integer.toHexString(System.identityHashCode(o));
    }
}
