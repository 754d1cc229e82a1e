/*
 * A marker kept only in source, allowed on types, fields and methods, carrying a default
 * descriptive text.
 */
package net.lorrilio.ewaycloudims.sys.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.TYPE, ElementType.METHOD})
public @interface ImsContactInfo {
    String value() default "主界面及审批所用联系人相关";
}
