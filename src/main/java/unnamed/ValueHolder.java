/*
 * Holds one non-null HeldValue in a public final field that the constructor sets.
 */
package unnamed;

import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class ValueHolder {

    @JvmField
    @NotNull
    public final HeldValue value;

    public ValueHolder(@NotNull HeldValue value) {
        this.value = value;
    }
}
