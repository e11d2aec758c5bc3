// Stand-in for the documentation annotation ApiOperationSupport (knife4j's swagger extension, not
// served for this springfox version): the dynamic parameters and author of an operation; documentation only.
package io.swagger.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOperationSupport {

    DynamicParameters params() default @DynamicParameters;

    String author() default "";
}
