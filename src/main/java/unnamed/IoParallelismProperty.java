/*
 * Holds the name of the system property for IO parallelism as a constant.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class IoParallelismProperty {
    @NotNull
    public static final String PARALLELISM_PROPERTY_NAME = "kotlinx.coroutines.io.parallelism";
}
