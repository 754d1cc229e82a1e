// Stands in for ObjectBox where its native library can't be had (arm64): marks a relation field whose links are
// kept on the other side (in the target's ToOne).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no to element here, unlike ObjectBox's Backlink, which can name the target's relation field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Backlink {
}
