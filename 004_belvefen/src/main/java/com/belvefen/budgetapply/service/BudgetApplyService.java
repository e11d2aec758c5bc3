/*
 * Declares the budget-application operations: add, update, delete by an id array, and fetch one as
 * a map. It also declares a lookup that returns the budget detail rows of applications that passed
 * approval for an org within a date range.
 */
package com.belvefen.budgetapply.service;

import com.belvefen.budgetapply.bean.BudgetApply;
import com.belvefen.budgetdetail.bean.Budget;
import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.List;

public interface BudgetApplyService {
    /**
     * 添加预算申请
     */
    void addBudgetApply(BudgetApply budgetApply);

    /**
     * 修改预算申请
     */
    void updateBudgetApply(ValueMap valueMap);

    /**
     * 删除预算申请
     */
    void deleteBudgetApply(String[] budgetApplyIds);

    /**
     * 获取预算申请详情
     */
    ValueMap getBudgetApply(String id);

    /**
     * 获取已通过预算详情
     */
    List<Budget> getAuditPassBudget(Date startDate, Date endDate, String partyOrgId);
}
