// Stand-in for the documentation annotation DynamicParameter (knife4j's swagger extension): one
// property of a dynamic request body; documentation only.
package io.swagger.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DynamicParameter {

    String name();

    String value() default "";

    boolean required() default false;

    Class<?> dataTypeClass() default Void.class;

    String example() default "";
}
