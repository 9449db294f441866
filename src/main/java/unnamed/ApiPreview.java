package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member whose API may still change. */
@Retention(RetentionPolicy.CLASS)
public @interface ApiPreview {
}
