package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.DeprecationLevel;

/** Marks a deprecated member with its level and message. */
@Retention(RetentionPolicy.CLASS)
public @interface DeprecatedApi {
    DeprecationLevel level();

    String message();
}
