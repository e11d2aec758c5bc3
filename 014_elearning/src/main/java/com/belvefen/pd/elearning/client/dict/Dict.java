/*
 * Holds one dictionary entry as three plain strings: id, code and name.
 */
package com.belvefen.pd.elearning.client.dict;

/**
 * A dictionary entry of the basic service.
 */
public class Dict {
    /**
     * No equals or hashCode is overridden, so two Dict objects with the same id are still unequal
     * in sets and maps.
     */
    private String dictID;
    private String dictCode;
    private String dictName;

    public String getDictID() {
        return dictID;
    }

    public void setDictID(String dictID) {
        this.dictID = dictID;
    }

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
