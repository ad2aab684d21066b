package cn.peldetec.permissionhelper.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * this permission request had been agreed,
 * use this annotation to give values to the permission result listener
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionAgree {
    /**
     * This permission request code
     */
    int value();
}
