package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member meant for the runtime's own use. */
@Retention(RetentionPolicy.CLASS)
public @interface InternalApi {
}
