// Stand-in for the norvarix Excel import framework (not served anywhere): no earlier row may hold the same value.
package com.norvarix.ms.api.excel.validator.annotation;

import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.impl.UniqueValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Constraint(validatedBy = UniqueValidator.class)
public @interface Unique {

    String fieldName() default "";

    String fieldDesc() default "";

    String message() default "{fieldDesc}重复";
}
