// Stand-in for the kcloud locale framework: marks a class whose texts are translated.
package com.belvefen.kcloud.core.locale.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface I18n {
}
