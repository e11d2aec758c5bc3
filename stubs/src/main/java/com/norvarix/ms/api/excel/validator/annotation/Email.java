// Stand-in for the norvarix Excel import framework (not served anywhere): the text must be an e-mail address.
package com.norvarix.ms.api.excel.validator.annotation;

import com.norvarix.ms.api.excel.validator.Constraint;
import com.norvarix.ms.api.excel.validator.impl.EmailValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@Constraint(validatedBy = EmailValidator.class)
public @interface Email {

    String fieldName() default "";

    String fieldDesc() default "";

    String message() default "{fieldDesc}格式不正确";
}
