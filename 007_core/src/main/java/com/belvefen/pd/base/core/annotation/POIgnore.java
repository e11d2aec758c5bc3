/*
 * Field marker read at runtime by BaseEntity, which skips the field in both toPO and valueOf while
 * value is true.
 */
package com.belvefen.pd.base.core.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface POIgnore {

	public boolean value() default true;

}
