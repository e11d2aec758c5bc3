package com.belvefen.pd.elearning.basic.sync.util;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @ClassName AimOther
 * @Description 注解辅助类
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AimOther {

    /**
     * 目标字段名
     */
    String value();

    /**
     * 数据类型
     */
    Class type();

    /**
     * 标注字段 目标类
     */
    Class clazz();
}
