/*
 * Names the two process kinds; each constant keeps a display label in desc.
 */
package com.belvefen.pd.component.simpleprocess;

/**
 *  流程类型。
 */
public enum ProcessType {

    /**
     * 标准流程
     */
    STANDARD("标准流程"),

    /**
     * 自定义流程
     */
    CUSTOM("自定义任务");

    private String desc;

    ProcessType(String desc) {
        this.desc = desc;
    }

}
