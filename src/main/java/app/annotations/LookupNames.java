/*
 * Runtime-retained annotation holding an array of strings, so reflection can read them while the
 * app runs.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LookupNames {
    String[] value();
}
