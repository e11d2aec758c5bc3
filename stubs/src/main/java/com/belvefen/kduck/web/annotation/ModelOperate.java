// Stand-in for the kduck framework's ModelOperate: names a controller method as an operation of
// its ModelResource.
package com.belvefen.kduck.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ModelOperate {

    String name() default "";

    String group() default "";

    String code() default "";
}
