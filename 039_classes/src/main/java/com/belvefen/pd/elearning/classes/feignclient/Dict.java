/*
 * Pairs a dictionary code with its display name, each null until set. Since both are Strings,
 * lookups by code compare dictCode with equals.
 */
package com.belvefen.pd.elearning.classes.feignclient;

/**
 * A dictionary entry of the basic service.
 */
public class Dict {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
