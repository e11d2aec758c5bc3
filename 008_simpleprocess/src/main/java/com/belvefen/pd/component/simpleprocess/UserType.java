package com.belvefen.pd.component.simpleprocess;

/**
 * 用户类型，为确认任务处理人提供支持。
 */
public enum UserType {

    /**
     * 角色
     */
    ROLE,

    /**
     * 岗位
     */
    POST,

    /**
     * 职位
     */
    POSITION,

    /**
     * 用户
     */
    USER,

    /**
     * 组织
     */
    ORGANIZATION;
}
