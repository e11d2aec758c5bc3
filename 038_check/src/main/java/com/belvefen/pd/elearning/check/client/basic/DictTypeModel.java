/*
 * A dictionary type code with the list of its items; the list reference given to the setter is the
 * one the getter returns, not a copy.
 */
package com.belvefen.pd.elearning.check.client.basic;

import java.util.List;

/**
 * 字典类型及其字典项
 */
public class DictTypeModel {

    private String typeCode;
    private List<DictModel> dicts;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public List<DictModel> getDicts() {
        return dicts;
    }

    public void setDicts(List<DictModel> dicts) {
        this.dicts = dicts;
    }
}
