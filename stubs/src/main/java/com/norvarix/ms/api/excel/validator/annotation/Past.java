// Stand-in for the norvarix Excel API's Past validation annotation (only its type is used here).
package com.norvarix.ms.api.excel.validator.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Past {
}
