// Stand-in for the kduck framework's swagger ApiJsonResponse: documents a JSON reply.
package com.belvefen.kduck.web.swagger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiJsonResponse {

    ApiField[] value() default {};

    boolean isArray() default false;

    String code() default "";

    String name() default "";
}
