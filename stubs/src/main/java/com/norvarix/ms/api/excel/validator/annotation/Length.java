// Stand-in for the norvarix Excel import framework (not served anywhere): the text length must lie between min and max.
package com.norvarix.ms.api.excel.validator.annotation;

import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.impl.LengthValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Constraint(validatedBy = LengthValidator.class)
public @interface Length {

    String fieldName() default "";

    String fieldDesc() default "";

    String message() default "{fieldDesc}长度必须在{min}到{max}之间";

    int min() default 0;

    int max() default Integer.MAX_VALUE;
}
