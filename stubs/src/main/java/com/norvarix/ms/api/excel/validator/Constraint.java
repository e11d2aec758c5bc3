// Stand-in for the norvarix Excel import framework (not served anywhere): names the validator class of a validation annotation.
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
