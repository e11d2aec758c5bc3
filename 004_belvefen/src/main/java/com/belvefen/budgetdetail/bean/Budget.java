/*
 * A map-backed bean for one budget detail row. Each typed accessor reads or writes a fixed
 * camelCase key in the inherited ValueMap, so the same object serves as a record and as a query
 * parameter map. Request binding fills the entries, and values without an accessor are read by
 * key, as the controller does with "budgetCategory".
 */
package com.belvefen.budgetdetail.bean;

import com.belvefen.kduck.service.ValueMap;

import java.util.Date;
import java.util.Map;

public class Budget extends ValueMap {

    /**
     * Values for budgetType: 1 is income and 2 is expense, matching the controller's documented
     * "1.收入2.支出".
     */
    public final static  int BUDGET_INCOME =1; // 收入预算
    public final static  int BUDGET_EXPEND =2; // 支出预算


    /**
     * These keys must stay equal to the parameter names BudgetQuery reads, such as
     * "budgetApplyId", "budgetType" and "budgetMatter". Renaming one breaks that filter.
     */
    private final static  String DUES_BUDGET_ID ="duesBudgetId";
    private final static  String BUDGET_APPLY_ID ="budgetApplyId";
    private final static  String BUDGET_TYPE ="budgetType";
    private final static  String BUDGET_MATTER ="budgetMatter";
    private final static  String TIME_PLAN ="timePlan";
    private final static  String DETAIL_WORK ="detailWork";
    private final static  String BUDGET_COST ="budgetCost";
    private final static  String REMARK ="remark";
    private final static  String CREATE_TIME ="createTime";
    /**
     * The controller sets residueCost equal to budgetCost when a detail is created.
     */
    private final static  String RESIDUE_COST ="residueCost";


    public Budget() {
    }

    /**
     * Wraps an existing map. convertList uses it through Budget::new to turn query rows into
     * Budget objects.
     */
    public Budget(Map<String, Object> vars) {
        super(vars);
    }


    public void setResidueCost(Double residueCost){
        super.setValue(RESIDUE_COST,residueCost);
    }
    /**
     * Reads the entry through the base class's getValueAsDouble, so the stored value may be any
     * form that method accepts.
     */
    public Double getResidueCost(){
        return super.getValueAsDouble(RESIDUE_COST);
    }

    public void setDuesBudgetId(String duesBudgetId){
        super.setValue(DUES_BUDGET_ID,duesBudgetId);
    }
    public String getDuesBudgetId(){
        return super.getValueAsString(DUES_BUDGET_ID);
    }

    public void setBudgetApplyId(String budgetApplyId){
        super.setValue(BUDGET_APPLY_ID,budgetApplyId);
    }
    public String getBudgetApplyId(){
        return super.getValueAsString(BUDGET_APPLY_ID);
    }

    public void setBudgetType(Integer budgetType){
        super.setValue(BUDGET_TYPE,budgetType);
    }
    public Integer getBudgetType(){
        return super.getValueAsInteger(BUDGET_TYPE);
    }

    public void setBudgetMatter(String budgetMatter){
        super.setValue(BUDGET_MATTER,budgetMatter);
    }
    public String getBudgetMatter(){
        return super.getValueAsString(BUDGET_MATTER);
    }

    public void setTimePlan(String timePlan){
        super.setValue(TIME_PLAN,timePlan);
    }
    public String getTimePlan(){
        return super.getValueAsString(TIME_PLAN);
    }

    public void setDetailWork(String detailWork){
        super.setValue(DETAIL_WORK,detailWork);
    }
    public String getDetailWork(){
        return super.getValueAsString(DETAIL_WORK);
    }

    public void setBudgetCost(Double budgetCost){
        super.setValue(BUDGET_COST,budgetCost);
    }
    public Double getBudgetCost(){
        return super.getValueAsDouble(BUDGET_COST);
    }

    public void setRemark(String remark){
        super.setValue(REMARK,remark);
    }
    public String getRemark(){
        return super.getValueAsString(REMARK);
    }

    public void setCreateTime(Date createTime){
        super.setValue(CREATE_TIME,createTime);
    }
    public Date getCreateTime(){
        return super.getValueAsDate(CREATE_TIME);
    }
}
