package com.belvefen.pd.elearning.basic.sync.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName AimField
 * @Description 目标字段属性
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AimField {

    /**
     * 目标字段名
     */
    String value();

    /**
     * 数据类型
     */
    Class type();
}
