/*
 * Two-member enum pairing IN and OUT with a Chinese display label, read through getValue.
 */
package com.belvefen.pd.dj.common.module.useraffiliate.partymemberfloatlog.constant;

public enum FloadCategoryEnum {

    IN("流入"),
    OUT("流出");

    private  String value;

    FloadCategoryEnum(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }
}
