/*
 * Typed view over a ValueMap holding one dictionary item: each setter stores its argument under a
 * fixed string key, and each getter reads that key back through the ValueMap string or integer
 * accessor. The item field keys are private, while dictLevel, countNum, serialNumber and ifDelete
 * are public so other code can address those entries by key directly. STATE_YES and STATE_NO give
 * the values 1 and 0 for the state entry.
 */
package com.belvefen.kduck.module.datadict.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

/**
 * 值域数据项实体
 */
public class DictionaryItem extends ValueMap {
    /**
     * 字典值ID
     */
    private static final String ITEM_ID = "itemId";
    /**
     * 字典值名称
     */
    private static final String ITEM_NAME = "itemName";
    /**
     * 字典值代码
     */
    private static final String ITEM_CODE = "itemCode";
    /**
     * 字典值
     */
    private static final String ITEM_VALUE = "itemValue";
    /**
     * 排序
     */
    private static final String ORDER_NUM = "orderNum";
    /**
     * 是否可用
     */
    private static final String STATE = "state";

    /**
     * 所属字典(分组)ID
     */
    private static final String DICT_ID = "dictId";

    /**
     * 父级字典项ID
     */
    private static final String PARENT_ID = "parentId";

    /**
     * 层级
     */
    public static final String DICT_LEVEL = "dictLevel";
    /**
     * 集合长度
     */
    public static final String COUNT_NUM = "countNum";

    /**
     * 集合每条数据的下标
     */
    public static final String SERIAL_NUMBER = "serialNumber";

    /**
     * Key under which setIfDelete stores and getIfDelete reads an Integer flag; it is public like
     * the three keys above it.
     */
    public static final String IF_DELETE = "ifDelete";

    /**
     * 状态：可用
     */
    public static final int STATE_YES = 1;
    /**
     * 状态：禁用
     */
    public static final int STATE_NO = 0;

    /**
     * Starts an item with no entries set.
     */
    public DictionaryItem() {
        super();
    }

    /**
     * Wraps an existing map of values, so entries already under keys such as itemName or dictId
     * can be read through the getters without calling any setter.
     */
    public DictionaryItem(Map<String, Object> datas) {
        super(datas);
    }

    public void setItemId(String itemId) {
        super.setValue(ITEM_ID, itemId);
    }

    public String getItemId() {
        return super.getValueAsString(ITEM_ID);
    }

    public void setItemName(String itemName) {
        super.setValue(ITEM_NAME, itemName);
    }

    public String getItemName() {
        return super.getValueAsString(ITEM_NAME);
    }

    public void setItemCode(String itemCode) {
        super.setValue(ITEM_CODE, itemCode);
    }

    public String getItemCode() {
        return super.getValueAsString(ITEM_CODE);
    }

    public void setItemValue(String itemValue) {
        super.setValue(ITEM_VALUE, itemValue);
    }

    public String getItemValue() {
        return super.getValueAsString(ITEM_VALUE);
    }

    /**
     * Numeric entries such as orderNum are stored as the Integer given and read back through
     * getValueAsInteger rather than a cast.
     */
    public void setOrderNum(Integer orderNum) {
        super.setValue(ORDER_NUM, orderNum);
    }

    public Integer getOrderNum() {
        return getValueAsInteger(ORDER_NUM);
    }

    /**
     * STATE_YES and STATE_NO are the 1 and 0 values defined for this entry.
     */
    public void setState(Integer state) {
        super.setValue(STATE, state);
    }

    public Integer getState() {
        return getValueAsInteger(STATE);
    }

    public void setDictId(String dictId) {
        super.setValue(DICT_ID, dictId);
    }

    public String getDictId() {
        return super.getValueAsString(DICT_ID);
    }

    public void setParentId(String parentId) {
        super.setValue(PARENT_ID, parentId);
    }

    public String getParentId() {
        return super.getValueAsString(PARENT_ID);
    }

    public void setCountNum(Integer countNum) {
        super.setValue(COUNT_NUM, countNum);
    }

    public Integer getCountNum() {
        return getValueAsInteger(COUNT_NUM);
    }

    public void setSerialNumber(Integer serialNumber) {
        super.setValue(SERIAL_NUMBER, serialNumber);
    }

    public Integer getSerialNumber() {
        return getValueAsInteger(SERIAL_NUMBER);
    }

    public void setIfDelete(Integer ifDelete) {
        super.setValue(IF_DELETE, ifDelete);
    }

    public Integer getIfDelete() {
        return getValueAsInteger(IF_DELETE);
    }
    public void setDictLevel(Integer dictLevel) {
        super.setValue(DICT_LEVEL, dictLevel);
    }

    public Integer getDictLevel() {
        return getValueAsInteger(DICT_LEVEL);
    }
}
