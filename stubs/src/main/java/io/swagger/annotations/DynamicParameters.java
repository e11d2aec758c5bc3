// Stand-in for the documentation annotation DynamicParameters (knife4j's swagger extension): the
// properties of a request body without a class of its own; documentation only.
package io.swagger.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface DynamicParameters {

    DynamicParameter[] properties() default {};
}
