/*
 * Holds one object's result against one check target, keyed by check ID, target ID and object ID.
 * It carries the score, progress, full-credit flag and pass time, plus who last changed the row
 * and when. It is a plain data carrier with no checks: getters return what setters stored. Every
 * numeric field uses a boxed type, so each can be null to mean not set rather than zero, and
 * callers that unbox them must test for null first.
 */
package com.belvefen.pd.elearning.check.checktargetobj.service;

import java.util.Date;

/**
 * 考核指标对象(targetID+objID)
 *
 */
public class CheckTargetObj {
	/**考核指标对象ID**/
    private String targetObjID;
    /**对象id**/
    private String objID;
    /**对象名称**/
    private String objName;
    /**指标得分**/
    private Double targetScore;
    /**进度**/
    private Double targetProgress;
    /**是否完成满学分**/
    private Integer hasFull;
    /**完成时间**/
    private Date passTime;
    /**操作用户**/
    private String modifyUser;
    /**操作时间**/
    private Date modifyTime;
    /**考核id**/
    private String checkID;
    /**考核指标id**/
    private String targetID;
    /**指标数值**/
    private Double targetValue;
    
    /**
     * Target code and unit code, the same names CheckTargetModel exposes for a CheckTarget;
     * nothing here keeps them in step with the target, so whoever fills this object must set them.
     */
    private String targetCode;
    private String targetUnitCode;
    
    
    
    public String getTargetUnitCode() {
		return targetUnitCode;
	}

	public void setTargetUnitCode(String targetUnitCode) {
		this.targetUnitCode = targetUnitCode;
	}

	public String getTargetCode() {
		return targetCode;
	}

	public void setTargetCode(String targetCode) {
		this.targetCode = targetCode;
	}

	public Double getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(Double targetValue) {
		this.targetValue = targetValue;
	}

	public void setTargetObjID(String targetObjID){
        this.targetObjID = targetObjID;
    }

    public String getTargetObjID(){
        return this.targetObjID;
    }

    public void setObjID(String objID){
        this.objID = objID;
    }

    public String getObjID(){
        return this.objID;
    }

    public void setObjName(String objName){
        this.objName = objName;
    }

    public String getObjName(){
        return this.objName;
    }

    public void setTargetScore(Double targetScore){
        this.targetScore = targetScore;
    }

    public Double getTargetScore(){
        return this.targetScore;
    }

    public void setTargetProgress(Double targetProgress){
        this.targetProgress = targetProgress;
    }

    public Double getTargetProgress(){
        return this.targetProgress;
    }

    /**
     * Declared as Integer rather than boolean, so it may be null and its values are not limited to
     * two states; no range rule is enforced here.
     */
    public void setHasFull(Integer hasFull){
        this.hasFull = hasFull;
    }

    public Integer getHasFull(){
        return this.hasFull;
    }

    public void setPassTime(Date passTime){
        this.passTime = passTime;
    }

    public Date getPassTime(){
        return this.passTime;
    }

    public void setModifyUser(String modifyUser){
        this.modifyUser = modifyUser;
    }

    public String getModifyUser(){
        return this.modifyUser;
    }

    public void setModifyTime(Date modifyTime){
        this.modifyTime = modifyTime;
    }

    public Date getModifyTime(){
        return this.modifyTime;
    }

    public void setCheckID(String checkID){
        this.checkID = checkID;
    }

    public String getCheckID(){
        return this.checkID;
    }

    public void setTargetID(String targetID){
        this.targetID = targetID;
    }

    public String getTargetID(){
        return this.targetID;
    }

}
