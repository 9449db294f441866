package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member that the compiled code exposed as a static accessor. */
@Retention(RetentionPolicy.CLASS)
public @interface StaticAccessor {
}
