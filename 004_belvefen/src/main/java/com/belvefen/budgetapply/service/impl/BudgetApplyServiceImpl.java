/*
 * Implements the budget-application service by handing each call to the injected DefaultService
 * with the ZT_DUES_BUDGET_APPLY entity name. The approved-budget lookup chains three queries:
 * approval records of the org, then applications with those ids in the date range, then the detail
 * rows of those applications.
 */
package com.belvefen.budgetapply.service.impl;

import com.belvefen.approvalDetail.bean.Approval;
import com.belvefen.approvalDetail.dao.query.ApprovalQuery;
import com.belvefen.budgetapply.bean.BudgetApply;
import com.belvefen.budgetapply.dao.query.BudgetApplyQuery;
import com.belvefen.budgetapply.service.BudgetApplyService;
import com.belvefen.budgetdetail.bean.Budget;
import com.belvefen.budgetdetail.dao.query.BudgetQuery;
import com.belvefen.kduck.service.DefaultService;
import com.belvefen.kduck.service.ValueMap;
import com.belvefen.kduck.service.ValueMapList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BudgetApplyServiceImpl extends DefaultService implements BudgetApplyService {

    /**
     * Every operation here goes through this injected instance, not through the methods this class
     * inherits from DefaultService.
     */
    @Autowired
    private DefaultService defaultService;

    @Override
    public void addBudgetApply(BudgetApply budgetApply) {
        // The controller reads getBudgetApplyId() from this same bean right after this call
        // returns.
        defaultService.add("ZT_DUES_BUDGET_APPLY",budgetApply);
    }

    @Override
    public void updateBudgetApply(ValueMap valueMap) {
        defaultService.update("ZT_DUES_BUDGET_APPLY",valueMap);
    }

    @Override
    public void deleteBudgetApply(String[] budgetApplyIds) {
        defaultService.delete("ZT_DUES_BUDGET_APPLY",budgetApplyIds);
    }

    @Override
    public ValueMap getBudgetApply(String budgetID) {
        return defaultService.get("ZT_DUES_BUDGET_APPLY",budgetID);
    }

    @Override
    public List<Budget> getAuditPassBudget(Date startDate, Date endDate, String partyOrgId) {
        // Selects approval records of the given org whose approval result is 1.
        Approval approvalQuery = new Approval();
        approvalQuery.setApprovalOrgId(partyOrgId);
        approvalQuery.setApprovalResult(1);
        ValueMapList list = defaultService.list(defaultService.getQuery(ApprovalQuery.class,approvalQuery));
        // With no matching approvals there are no applications to look up, so an empty list is
        // returned.
        if(list == null||list.isEmpty()){
            return new ArrayList<>();
        }
        // Each approval's objectId is treated as a budget application id.
        String[] objIds = list.stream().map(s -> s.convert(Approval::new).getObjectId()).toArray(String[]::new);
        BudgetApply budgetApply = new BudgetApply();
        // These keys match BudgetApplyQuery: "applyIds" feeds the BUDGET_APPLY_ID IN condition,
        // and the two bounds limit CREATE_TIME inclusively. For example, approvals pointing at A
        // and B, with only A created in range, give budgetIds [A].
        budgetApply.put("applyIds",objIds);
        budgetApply.put("currentYearStart",startDate);
        budgetApply.put("currentYearEnd",endDate);
        List<BudgetApply> budgetList = defaultService.list(defaultService.getQuery(BudgetApplyQuery.class,budgetApply)).convertList(BudgetApply::new);
        String[] budgetIds = budgetList.stream().map(s -> s.getBudgetApplyId()).toArray(String[]::new);
        // If no application survives the date filter, an empty list is returned without querying
        // details.
        if(budgetIds==null||budgetIds.length==0){
            return new ArrayList<>();
        }
        Budget detailQuery = new Budget();
        // "budgetApplyIds" is the key BudgetQuery maps to its BUDGET_APPLY_ID IN condition.
        detailQuery.put("budgetApplyIds",budgetIds);
        List<Budget> budgetDetailList = defaultService.list(defaultService.getQuery(BudgetQuery.class,detailQuery)).convertList(Budget::new);
        return budgetDetailList;
    }


}
