// Stands in for ObjectBox where its native library can't be had (arm64): marks the long field that holds an entity's id.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no assignable element here, unlike ObjectBox's Id, which lets an app set ids itself.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
