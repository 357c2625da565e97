/*
 * Runtime-retained annotation holding one string value, so reflection can read it while the app
 * runs.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LookupName {
    String value();
}
