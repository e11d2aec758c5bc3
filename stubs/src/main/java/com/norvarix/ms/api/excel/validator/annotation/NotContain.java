// Stand-in for the norvarix Excel import framework (not served anywhere): the text must not contain any of values.
package com.norvarix.ms.api.excel.validator.annotation;

import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.impl.NotContainValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Constraint(validatedBy = NotContainValidator.class)
public @interface NotContain {

    String fieldName() default "";

    String fieldDesc() default "";

    String message() default "{fieldDesc}不能包含{values}";

    String[] values();
}
