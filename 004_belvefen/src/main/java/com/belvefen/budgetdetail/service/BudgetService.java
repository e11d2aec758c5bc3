/*
 * Declares add, update, delete by an id array, and get by id for budget detail rows exchanged as
 * ValueMap objects. BudgetController calls it.
 */
package com.belvefen.budgetdetail.service;

import com.belvefen.kduck.service.ValueMap;

public interface BudgetService {
    /**
     * 添加预算申请详情
     */
    void addBudgetApply(ValueMap valueMap);

    /**
     * 修改预算申请详情
     */
    void updateBudgetApply(ValueMap valueMap);

    /**
     * 删除预算申请详情
     */
    void deleteBudgetApply(String[] budgetApplyIds);

    /**
     * 获取预算申请详情
     */
    ValueMap getBudgetApply(String id);
}
