// Stand-in for the kduck framework's API documentation: one documented field of a request or reply.
package com.belvefen.kduck.web.swagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiField {

    String name();

    String value() default "";

    String paramType() default "query";

    String dataType() default "String";

    boolean required() default false;

    boolean allowMultiple() default false;
}
