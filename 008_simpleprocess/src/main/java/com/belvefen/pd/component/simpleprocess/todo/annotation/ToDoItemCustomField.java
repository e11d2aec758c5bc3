package com.belvefen.pd.component.simpleprocess.todo.annotation;

import com.belvefen.pd.component.simpleprocess.todo.constant.ToDoItemCustomFieldType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * Runtime retention is what lets toFields find the annotation through reflection.
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface ToDoItemCustomField {

    /**
     * 标记字段类型
     */
    ToDoItemCustomFieldType value() default ToDoItemCustomFieldType.CUSTOM;

    /**
     * 是否为biz_desc字段描述
     */
    boolean bizDesc() default false;

    /**
     * 定义bizDesc字段显示模板
     * 字段值为空时按模板生成，占位符格式为{字段名}，如：发起人：{informant}；
     */
    String template() default "";
}
