/*
 * Runtime marker naming the class a source maps to; on a field, CopyUtil.copy recurses into that
 * value when the class fits.
 */
package com.belvefen.pd.elearning.basic.sync.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName AimObject
 * @Description 目标类注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.FIELD})
public @interface AimObject {
    Class value();
}
