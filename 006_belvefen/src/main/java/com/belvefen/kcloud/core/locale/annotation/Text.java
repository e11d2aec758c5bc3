/*
 * Marks fields, methods and parameters with a required array of Config entries that stays readable
 * through reflection at runtime.
 */
package com.belvefen.kcloud.core.locale.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Text {
    Config[] configs();
}
