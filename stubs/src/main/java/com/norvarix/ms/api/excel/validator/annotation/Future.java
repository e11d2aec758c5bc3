// Stand-in for the norvarix Excel import framework (not served anywhere): the date must lie after now.
package com.norvarix.ms.api.excel.validator.annotation;

import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.impl.FutureValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Constraint(validatedBy = FutureValidator.class)
public @interface Future {

    String fieldName() default "";

    String fieldDesc() default "";

    String message() default "{fieldDesc}必须晚于当前时间";
}
