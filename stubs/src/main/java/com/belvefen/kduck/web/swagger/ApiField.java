// Stand-in for the kduck framework's swagger ApiField: documents one request or reply field.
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
