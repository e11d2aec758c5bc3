/*
 * Describes one check target for display: code, name, sort order and a default unit array, whose
 * first slot holds the unit code and second the unit name, as AbstractUserTargetExtendsService
 * fills it.
 */
package com.belvefen.pd.elearning.check.service.checktarget;

/**
 * 考核指标扩展的说明：编码、名称、排序与默认单位（编码、名称）
 */
public class TargetExtendsBean {

    private String targetCode;
    private String targetName;
    private Integer targetOrder;
    /**
     * Two slots by convention; nothing here checks the length.
     */
    private String[] defaultUnit;

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public Integer getTargetOrder() {
        return targetOrder;
    }

    public void setTargetOrder(Integer targetOrder) {
        this.targetOrder = targetOrder;
    }

    public String[] getDefaultUnit() {
        return defaultUnit;
    }

    public void setDefaultUnit(String[] defaultUnit) {
        this.defaultUnit = defaultUnit;
    }
}
