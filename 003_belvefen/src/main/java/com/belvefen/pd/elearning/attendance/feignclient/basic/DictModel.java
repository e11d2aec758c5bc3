/*
 * The entry shape nested in DictTypeModel.dicts: code and display name only, with no ID, unlike
 * Dict from the per-type listing.
 */
package com.belvefen.pd.elearning.attendance.feignclient.basic;

/**
 * A dictionary entry inside a dictionary type.
 */
public class DictModel {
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
