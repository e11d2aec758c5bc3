/*
 * Holds one check target row: its ID, code, name, unit and unit code, value, link, order, owning
 * check ID and a selection flag, exposed through plain getters and setters with no checks of their
 * own. When saving, the service fills name, unit and order from the code, and uses the selection
 * flag only to decide whether a target is kept or removed.
 */
package com.belvefen.pd.elearning.check.checktarget.service;

/**
* 考核指标
*/
public class CheckTarget {

   /**
	* 考核指标ID
	*/
    private String targetID;

    /**
     * The service matches this key exactly, case included, against eight fixed codes such as
     * "requireCourse"; a row whose code matches none of them is left out of CheckTargetInfo.
     */
    private String targetCode;

   /**
	* 指标名称
	*/
    private String targetName;

   /**
	* 指标单位
	*/
    private String targetUnit;

    /**
     * On save this is looked up in the CheckConstants unit map to fill targetUnit, so a client
     * sends the code and the unit name is derived from it.
     */
    private String targetUnitCode;

   /**
	* 指标值
	*/
    private Double targetValue;

   /**
	* 指标间关系
	*/
    private String targetLink;

   /**
	* 指标排序
	*/
    private Integer targetOrder;

   /**
	* 考核ID
	*/
    private String checkID;

    /**
     * Only Boolean.TRUE makes handleTargetInfo insert or update; null and false both cause
     * deletion of any stored row with the same code.
     */
    private Boolean targetSelect;

    public void setTargetID(String targetID){
        this.targetID=targetID;
    }

    public String getTargetID(){
        return targetID;
    }

    public void setTargetName(String targetName){
        this.targetName=targetName;
    }

    public String getTargetName(){
        return targetName;
    }

    public void setTargetUnit(String targetUnit){
        this.targetUnit=targetUnit;
    }

    public String getTargetUnit(){
        return targetUnit;
    }

    public void setTargetValue(Double targetValue){
        this.targetValue=targetValue;
    }

    public Double getTargetValue(){
        return targetValue;
    }

    public void setTargetLink(String targetLink){
        this.targetLink=targetLink;
    }

    public String getTargetLink(){
        return targetLink;
    }

    public void setTargetOrder(Integer targetOrder){
        this.targetOrder=targetOrder;
    }

    public Integer getTargetOrder(){
        return targetOrder;
    }

    public void setCheckID(String checkID){
        this.checkID=checkID;
    }

    public String getCheckID(){
        return checkID;
    }

    public String getTargetCode() {
        return targetCode;
    }

    public void setTargetCode(String targetCode) {
        this.targetCode = targetCode;
    }

    public String getTargetUnitCode() {
        return targetUnitCode;
    }

    public void setTargetUnitCode(String targetUnitCode) {
        this.targetUnitCode = targetUnitCode;
    }

    public Boolean getTargetSelect() {
        return targetSelect;
    }

    public void setTargetSelect(Boolean targetSelect) {
        this.targetSelect = targetSelect;
    }
}
