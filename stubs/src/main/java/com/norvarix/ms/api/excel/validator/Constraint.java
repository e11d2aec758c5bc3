// Stand-in for the norvarix Excel API's marker of a validation annotation and its validator.
package com.norvarix.ms.api.excel.validator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Constraint {

    Class<? extends ConstraintValidator<?, ?>> validatedBy();
}
