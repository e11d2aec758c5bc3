// Stand-in for the kduck framework's Dictionary: a data dictionary (k_dictionary).
package com.belvefen.kduck.module.datadict.service;

import java.util.Map;

import com.belvefen.kduck.service.ValueMap;

public class Dictionary extends ValueMap {

    public static final String DICT_ID = "dictId";
    public static final String DICT_CODE = "dictCode";
    public static final String DICT_NAME = "dictName";
    public static final String GROUP_NAME = "groupName";
    public static final String ORDER_NUM = "orderNum";

    public Dictionary() {
    }

    public Dictionary(Map<String, Object> map) {
        super(map);
    }

    public String getDictId() {
        return getValueAsString(DICT_ID);
    }

    public void setDictId(String dictId) {
        setValue(DICT_ID, dictId);
    }

    public String getDictCode() {
        return getValueAsString(DICT_CODE);
    }

    public void setDictCode(String dictCode) {
        setValue(DICT_CODE, dictCode);
    }

    public String getDictName() {
        return getValueAsString(DICT_NAME);
    }

    public void setDictName(String dictName) {
        setValue(DICT_NAME, dictName);
    }

    public String getGroupName() {
        return getValueAsString(GROUP_NAME);
    }

    public void setGroupName(String groupName) {
        setValue(GROUP_NAME, groupName);
    }

    public Integer getOrderNum() {
        return getValueAsInteger(ORDER_NUM);
    }

    public void setOrderNum(Integer orderNum) {
        setValue(ORDER_NUM, orderNum);
    }
}
