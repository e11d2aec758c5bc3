// Stand-in for the kduck framework's swagger ApiJsonRequest: documents a JSON request body.
package com.belvefen.kduck.web.swagger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiJsonRequest {

    ApiField[] value() default {};

    String name() default "";
}
