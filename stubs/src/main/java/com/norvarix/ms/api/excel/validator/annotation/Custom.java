// Stand-in for the norvarix Excel import framework (not served anywhere): the project validator named by validator decides.
package com.norvarix.ms.api.excel.validator.annotation;

import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.Validator;
import com.norvarix.ms.api.excel.validator.impl.CustomValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Constraint(validatedBy = CustomValidator.class)
public @interface Custom {

    String fieldName() default "";

    String fieldDesc() default "";

    String message() default "{fieldDesc}不正确";

    Class<? extends Validator> validator();
}
