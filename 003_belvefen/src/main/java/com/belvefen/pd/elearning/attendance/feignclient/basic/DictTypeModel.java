/*
 * Groups dictionary entries under their type code and name, which is the shape
 * BasicFeignClient.listDicts returns for each requested type code.
 */
package com.belvefen.pd.elearning.attendance.feignclient.basic;

import java.util.List;

/**
 * A dictionary type with its entries.
 */
public class DictTypeModel {
    private String dictTypeCode;
    private String dictTypeName;
    /**
     * The list is stored and returned by reference and is null until set, so readers check it
     * before iterating.
     */
    private List<DictModel> dicts;

    public String getDictTypeCode() {
        return dictTypeCode;
    }

    public void setDictTypeCode(String dictTypeCode) {
        this.dictTypeCode = dictTypeCode;
    }

    public String getDictTypeName() {
        return dictTypeName;
    }

    public void setDictTypeName(String dictTypeName) {
        this.dictTypeName = dictTypeName;
    }

    public List<DictModel> getDicts() {
        return dicts;
    }

    public void setDicts(List<DictModel> dicts) {
        this.dicts = dicts;
    }
}
