/*
 * Implements the detail service by passing each call straight to the injected DefaultService with
 * the ZT_DUES_BUDGET_DETAIL entity name. The ids that delete and get receive are therefore
 * detail-row ids, even though the method names say budget apply.
 */
package com.belvefen.budgetdetail.service.impl;

import com.belvefen.budgetdetail.service.BudgetService;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BudgetServiceImpl extends DefaultService implements BudgetService {

    @Autowired
    private DefaultService defaultService;


    @Override
    public void addBudgetApply(ValueMap valueMap) {
        defaultService.add("ZT_DUES_BUDGET_DETAIL",valueMap);
    }

    @Override
    public void updateBudgetApply(ValueMap valueMap) {
        defaultService.update("ZT_DUES_BUDGET_DETAIL",valueMap);
    }

    @Override
    public void deleteBudgetApply(String[] budgetApplyIds) {
        // Removes only detail rows. Any parent application row in ZT_DUES_BUDGET_APPLY stays.
        defaultService.delete("ZT_DUES_BUDGET_DETAIL", budgetApplyIds);
    }

    @Override
    public ValueMap getBudgetApply(String id) {
        return defaultService.get("ZT_DUES_BUDGET_DETAIL",id);
    }
}
