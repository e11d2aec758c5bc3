/*
 * Runtime field marker read reflectively by the notify sender: key names the placeholder, desc
 * describes it, and an empty key means the field is skipped.
 */
package com.belvefen.pd.elearning.basic.message.sender.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NotifyParam {

    public String key() default "";

    public String desc() default "";
}
