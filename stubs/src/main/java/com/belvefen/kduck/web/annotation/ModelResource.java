// Stand-in for the kduck framework's ModelResource: names a controller as a resource of the
// authority model (read by AuditLog/authority modules).
package com.belvefen.kduck.web.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ModelResource {

    String value() default "";
}
