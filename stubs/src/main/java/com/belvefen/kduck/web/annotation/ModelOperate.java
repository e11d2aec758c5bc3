// Stand-in for the kduck framework's operation marker: names an operation of a module (for rights
// and logs), in a group.
package com.belvefen.kduck.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ModelOperate {

    String name() default "";

    String group() default "";

    String code() default "";
}
