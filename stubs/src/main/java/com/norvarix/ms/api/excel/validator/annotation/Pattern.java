// Stand-in for the norvarix Excel import framework (not served anywhere): the text must match regexp.
package com.norvarix.ms.api.excel.validator.annotation;

import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.impl.PatternValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Constraint(validatedBy = PatternValidator.class)
public @interface Pattern {

    String fieldName() default "";

    String fieldDesc() default "";

    String message() default "{fieldDesc}格式不正确";

    String regexp();
}
