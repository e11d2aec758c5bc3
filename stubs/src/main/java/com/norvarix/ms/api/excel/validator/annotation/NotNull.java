// Stand-in for the norvarix Excel import framework (not served anywhere): a value must be present.
package com.norvarix.ms.api.excel.validator.annotation;

import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.impl.NotNullValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Constraint(validatedBy = NotNullValidator.class)
public @interface NotNull {

    String fieldName() default "";

    String fieldDesc() default "";

    String message() default "{fieldDesc}不能为空";
}
