/*
 * Lists the two roles toFields recognizes for an annotated field.
 */
package com.belvefen.pd.component.simpleprocess.todo.constant;

public enum ToDoItemCustomFieldType {
    /**
     * 默认自定义字段，作为业务字段输出
     */
    CUSTOM,

    /**
     * 描述占位符;
     * 不作为业务字段输出，仅作为bizDesc模板中{字段名}占位符的值
     */
    DESC_PLACEHOLDER
}
