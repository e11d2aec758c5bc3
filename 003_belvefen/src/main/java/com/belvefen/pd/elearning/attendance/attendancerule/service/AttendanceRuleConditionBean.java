/*
 * One condition of a rule. The code selects the AttendanceRuleCondition implementation, content is
 * the stored value it checks against, and the rule ID links it back to its parent rule.
 */
package com.belvefen.pd.elearning.attendance.attendancerule.service;

public class AttendanceRuleConditionBean {

	private String ruleConditionID;
	
    private String code;
    
    private String content;
    
    /**
     * Holds "and" or "or" in any case, or null or empty for AND. It joins this condition to the
     * next one.
     */
    private String rel;
    
    /**
     * The position within the rule, starting at 1 when the condition is built through addConditon.
     */
    private int orderNum;
    
    private String attendanceRuleID;
    
    
    public AttendanceRuleConditionBean() {
		super();
	}

	public AttendanceRuleConditionBean(String code,String content,String rel,int orderNum) {
    	this.code = code;
    	this.content = content;
    	this.rel = rel;
    	this.orderNum = orderNum;
    }
    
    
	public String getRuleConditionID() {
		return ruleConditionID;
	}

	public void setRuleConditionID(String ruleConditionID) {
		this.ruleConditionID = ruleConditionID;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}

	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	public String getAttendanceRuleID() {
		return attendanceRuleID;
	}

	public void setAttendanceRuleID(String attendanceRuleID) {
		this.attendanceRuleID = attendanceRuleID;
	}
    
    
}
