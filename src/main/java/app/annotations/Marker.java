/*
 * Runtime-retained annotation with no members, so only whether it is present on an element carries
 * meaning.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {
}
