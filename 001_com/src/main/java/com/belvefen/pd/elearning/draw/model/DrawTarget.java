/*
 * Holds the draw rule parsed from JSON. targetCount is the total number of people to draw.
 * indexRule maps each attribute name to its values and their whole-number percentages of that
 * total, e.g. {"zgxl":{"本科":30,"硕士":40}}.
 */
package com.belvefen.pd.elearning.draw.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 随机抽取导入JSON文件Bean
 *
 */
public class DrawTarget implements Serializable {
	private static final long serialVersionUID = 2841708862915063133L;
	private Integer targetCount;
    private Integer excludeYear;
    /**
     * Outer keys are used as both Person field names and SQL column names during the draw.
     */
    private Map<String,Map<String,Integer>>indexRule;

    public Integer getTargetCount() {
        return targetCount;
    }

    public void setTargetCount(Integer targetCount) {
        this.targetCount = targetCount;
    }

    public Integer getExcludeYear() {
        return excludeYear;
    }

    public void setExcludeYear(Integer excludeYear) {
        this.excludeYear = excludeYear;
    }

    public Map<String, Map<String, Integer>> getIndexRule() {
        return indexRule;
    }

    public void setIndexRule(Map<String, Map<String, Integer>> indexRule) {
        this.indexRule = indexRule;
    }
}
