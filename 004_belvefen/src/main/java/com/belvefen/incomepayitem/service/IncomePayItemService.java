package com.belvefen.incomepayitem.service;

import com.belvefen.incomepayitem.bean.IncomePayItem;
import com.belvefen.kduck.service.ValueMap;

/**
 * Create, update, read and delete operations for single income and expense detail rows.
 */
public interface IncomePayItemService {

    /**
     * 新增收支信息
     * @param incomePayItem
     */
    public void addIncomePayItem(IncomePayItem incomePayItem);

    /**
     * 修改收支信息
     * @param incomePayItem
     */
    public void updateIncomePayItem(IncomePayItem incomePayItem);

    /**
     * 查询详情
     * @param incomePayItemId
     * @return
     */
    public ValueMap getIncomPayItem(String incomePayItemId);

    /**
     * 删除收支信息详情
     * @param incomePayItemIds
     */
    public void delIncomePayItem(String[] incomePayItemIds);
}
