package unnamed;

import com.androidx.utils.PlateMmkvUtils;
import org.jetbrains.annotations.NotNull;

/** Whether the user has agreed to the privacy terms, kept in the app's store. */
public final class PrivacyConfig {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final boolean isAgreed() {
            return PlateMmkvUtils.getBoolean("privacy_agreed", false);
        }
    }
}
