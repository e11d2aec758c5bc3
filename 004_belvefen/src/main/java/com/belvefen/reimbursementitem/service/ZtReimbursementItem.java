/*
 * Wraps one reimbursement item row as a ValueMap, with typed getters and setters that read and
 * write fixed string keys. The key constants double as request parameter names: the controller
 * documents its parameters with them, and the query creator matches its columns against the same
 * literal strings. Renaming a constant without changing those strings therefore breaks filtering.
 * Text fields go through setValue and getValueAsString, and numeric fields through
 * getValueAsDouble, so conversion of stored values is left to ValueMap.
 */
package com.belvefen.reimbursementitem.service;

import com.belvefen.kduck.service.ValueMap;

import java.util.Map;

public class ZtReimbursementItem extends ValueMap {

    /**
     * Map keys, one per column of ZT_REIMBURSEMENT_ITEM, each being the column name in camelCase.
     * For example, EXPENSE_ITEM holds expenseItem, which the query compares against column
     * EXPENSE_ITEM.
     */
    public static final String REIMBURSEMENT_ITEM_ID = "reimbursementItemId";
    public static final String REIMBURSEMENT_INFO_ID = "reimbursementInfoId";
    public static final String EXPENSE_ITEM = "expenseItem";
    public static final String DOCUMENTS_NUM = "documentsNum";
    public static final String AMOUNT_MONEY = "amountMoney";
    public static final String ANNUAL_BUDGET = "annualBudget";
    public static final String USED_BUDGET = "usedBudget";
    public static final String OVER_BUDGET = "overBudget";
    public static final String USE_EXPLAIN = "useExplain";

    public ZtReimbursementItem(){

    }

    /**
     * Copies every entry of the given ValueMap. A null argument leaves the new item empty instead
     * of failing.
     */
    public ZtReimbursementItem(ValueMap valueMap){
        if(valueMap != null){
            super.putAll(valueMap);
        }

    }

    /**
     * Hands the map straight to the ValueMap constructor, with no null check here, unlike the
     * ValueMap overload above.
     */
    public ZtReimbursementItem(Map map){
            super(map);
    }




    public void setReimbursementItemId(String reimbursementItemId){
        super.setValue(REIMBURSEMENT_ITEM_ID, reimbursementItemId);

    }

    public String getReimbursementItemId(){
        return super.getValueAsString(REIMBURSEMENT_ITEM_ID);
    }

    public void setReimbursementInfoId(String reimbursementInfoId){
        super.setValue(REIMBURSEMENT_INFO_ID, reimbursementInfoId);

    }

    public String getReimbursementInfoId(){
        return super.getValueAsString(REIMBURSEMENT_INFO_ID);
    }

    public void setExpenseItem(String expenseItem){
        super.setValue(EXPENSE_ITEM, expenseItem);

    }

    public String getExpenseItem(){
        return super.getValueAsString(EXPENSE_ITEM);
    }

    /**
     * Numeric fields are written as Double values and read back through getValueAsDouble, so
     * callers receive Double regardless of how the value was stored.
     */
    public void setDocumentsNum(Double documentsNum){
        super.setValue(DOCUMENTS_NUM, documentsNum);

    }

    public Double getDocumentsNum(){
        return super.getValueAsDouble(DOCUMENTS_NUM);
    }

    public void setAmountMoney(Double amountMoney){
        super.setValue(AMOUNT_MONEY, amountMoney);

    }

    public Double getAmountMoney(){
        return super.getValueAsDouble(AMOUNT_MONEY);
    }

    public void setAnnualBudget(Double annualBudget){
        super.setValue(ANNUAL_BUDGET, annualBudget);

    }

    public Double getAnnualBudget(){
        return super.getValueAsDouble(ANNUAL_BUDGET);
    }

    public void setUsedBudget(Double usedBudget){
        super.setValue(USED_BUDGET, usedBudget);

    }

    public Double getUsedBudget(){
        return super.getValueAsDouble(USED_BUDGET);
    }

    public void setOverBudget(Double overBudget){
        super.setValue(OVER_BUDGET, overBudget);

    }

    public Double getOverBudget(){
        return super.getValueAsDouble(OVER_BUDGET);
    }

    public void setUseExplain(String useExplain){
        super.setValue(USE_EXPLAIN, useExplain);

    }

    public String getUseExplain(){
        return super.getValueAsString(USE_EXPLAIN);
    }

}
