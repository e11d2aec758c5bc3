/*
 * Carries one state-machine transition (model code, business ID, source state and target state)
 * and collects the string constants for model codes, action names and the fixed operator identity.
 * ClassUserMessageReceiverOld reads modelCode to choose a branch, uses businessID as a class-user
 * ID or a class ID, and parses toState as an integer. fromState is stored but never read by the
 * receiver.
 */
package com.belvefen.pd.elearning.classes.classesbasic.message;

/**
 * 状态机变迁实体
 */
public class FsmInstanceStateMessage {
	/**
	 * Operator user ID, name and role for state-machine calls. The receiver passes the same values
	 * as literals instead of referring to these constants.
	 */
	public static final String USERID = "-1";
	public static final String USERNAME = "6LaF57qn566h55CG5ZGY";
	public static final String ROLES = "ADMIN";
	
	/**------------ 班级及学员审核状态机 ------------**/
	public static final String MODEL_TRAINING_CLASS_IS_AUDIT_USER = "trainingClassIsAuditUser";
	/**
	 * Actions of trainingClassIsAuditUser: audited is sent when no user waits in state 3, and
	 * auditWait otherwise.
	 */
	public static final String ACTION_AUDITED = "audited";
	public static final String ACTION_AUDIT_WAIT = "auditWait";
	
	/**------------ 跨单位审核状态机 ------------**/
	public static final String MODEL_CROSS_UNIT_AUDIT = "crossUnitAudit";
	
	/**------------ 同单位审核状态机 ------------**/
	public static final String MODEL_INTERNAL_UNIT = "internalUnit";
	
	/**------------ 学员审核状态机 ------------**/
	public static final String MODEL_TRAINING_CLASS_USER_AUDIT = "trainingClassUserAudit";
	public static final String ACTION_PASS = "pass";
	public static final String ACTION_REJECT = "reject";
	public static final String ACTION_SUBMIT = "submit";
	public static final String ACTION_SECONDLEVELAPPROVAL = "secondLevelApproval";
	public static final String ACTION_APPLY_HOST_UNIT = "applyHostUnit";
	public static final String ACTION_APPLY_ENTER_UNIT = "applyEnterUnit";
	public static final String ACTION_CANCEL_ENTER = "cancelEnter";
	
	/**------------ 班级状态机 ------------**/
	public static final String MODEL_TRAINING_CLASS_STATE = "trainingClassState";
	/**
	 * Several class-state action names share values with the user-audit actions, such as submit,
	 * pass and reject. An action string therefore has meaning only together with its model code.
	 */
	public static final String ACTION_CLASS_STATE_SUBMIT = "submit";
	public static final String ACTION_CLASS_STATE_PASS = "pass";
	public static final String ACTION_CLASS_STATE_PASSPUBLISH = "passpublish";
	public static final String ACTION_CLASS_STATE_PUBLISH = "publish";
	public static final String ACTION_CLASS_STATE_PUBLISHCANCEL = "publishcancel";
	public static final String ACTION_CLASS_STATE_REJECT = "reject";
	public static final String ACTION_CLASS_STATE_REVISE = "revise";
	public static final String ACTION_CLASS_STATE_START = "start";
	public static final String ACTION_CLASS_STATE_END = "end";
	
	private String modelCode;
	private String businessID;
	private String fromState;
	private String toState;
	
	public FsmInstanceStateMessage() {}
	
	/**
	 * The argument order differs from the field order: the business ID comes first and the model
	 * code last.
	 */
	public FsmInstanceStateMessage(String businessID, String fromState, String toState, String modelCode) {
		this.businessID = businessID;
		this.fromState = fromState;
		this.toState = toState;
		this.modelCode = modelCode;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getBusinessID() {
		return businessID;
	}

	public void setBusinessID(String businessID) {
		this.businessID = businessID;
	}

	public String getFromState() {
		return fromState;
	}

	public void setFromState(String fromState) {
		this.fromState = fromState;
	}

	public String getToState() {
		return toState;
	}

	public void setToState(String toState) {
		this.toState = toState;
	}
	
	
}
