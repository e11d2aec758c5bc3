/*
 * An attendance rule attached to an object by ID and code, with a rule type, a QR code value and
 * an ordered list of condition beans. Conditions stay null until they are set or the first one is
 * added.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.service;

import java.util.ArrayList;
import java.util.List;

public class AttendanceRule{
	
	/**
	 * The allowed ruleType values: course, time slot and day.
	 */
	public static final Integer RULE_TYPE_COURSE = 1;
	public static final Integer RULE_TYPE_TIMESLOT = 2;
	public static final Integer RULE_TYPE_DAY = 3;
	
	
	
    private String attendanceRuleID;
    
    private String objectID;
    
    private String objectCode;
    
    private Integer ruleType;
    
    private String qrCode;
    
    /**{@link com.belvefen.pd.elearning.attendance.attendancerule.condition.AttendanceRuleCondition}*/
    private List<AttendanceRuleConditionBean> conditions;//{code:wifi,content:wifi名称}
    
    /**
     * Creates the list on first use. The order number is the 1-based position, so the first call
     * gets 1 and the second gets 2. The rel is left null, so RuleExecutor joins the condition with
     * AND.
     */
    public void addConditon(String code,String content) {
    	if(conditions==null) {
    		conditions = new ArrayList<>();
    	}
    	conditions.add(new AttendanceRuleConditionBean(code,content,null,conditions.size()+1));
    }


	public void setAttendanceRuleID(String attendanceRuleID) {
         this.attendanceRuleID = attendanceRuleID;
    }
    
    public String getAttendanceRuleID() {
         return this.attendanceRuleID;
    }

	public void setObjectID(String objectID) {
         this.objectID = objectID;
    }
    
    public String getObjectID() {
         return this.objectID;
    }

	public void setObjectCode(String objectCode) {
         this.objectCode = objectCode;
    }
    
    public String getObjectCode() {
         return this.objectCode;
    }

	public void setRuleType(Integer ruleType) {
         this.ruleType = ruleType;
    }
    
    public Integer getRuleType() {
         return this.ruleType;
    }

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public List<AttendanceRuleConditionBean> getConditions() {
		return conditions;
	}

	public void setConditions(List<AttendanceRuleConditionBean> conditions) {
		this.conditions = conditions;
	}
	
	
	
	

   
}
