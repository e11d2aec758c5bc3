/*
 * Implements item create, update, fetch and delete by passing the entity name ZT_INCOME_PAY_ITEM
 * and the argument straight to the inherited DefaultService methods, with no checks or transforms
 * of its own.
 */
package com.belvefen.incomepayitem.service.impl;

import com.belvefen.incomepayitem.bean.IncomePayItem;
import com.belvefen.incomepayitem.service.IncomePayItemService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;

import org.springframework.stereotype.Service;

@Service
public class IncomePayItemServiceImpl extends DefaultService implements IncomePayItemService {
    @Override
    public void addIncomePayItem(IncomePayItem incomePayItem) {
        // The entity name must match the one IncomePayItemQuery reads, or listing and
        // single-record calls would address different definitions.
        super.add("ZT_INCOME_PAY_ITEM", incomePayItem);
    }

    @Override
    public void updateIncomePayItem(IncomePayItem incomePayItem) {
        super.update("ZT_INCOME_PAY_ITEM", incomePayItem);
    }

    @Override
    public ValueMap getIncomPayItem(String incomePayItemId) {
        return super.get("ZT_INCOME_PAY_ITEM", incomePayItemId);
    }

    @Override
    public void delIncomePayItem(String[] incomePayItemIds) {
        super.delete("ZT_INCOME_PAY_ITEM",incomePayItemIds);
    }
}
