/*
 * Holds one enrollment record linking a user to a class. It is a plain bean with an implicit
 * no-argument constructor and a getter and setter for every field, which lets it be filled from
 * response data such as the list returned by FaceClassFeign.listClassUser. The int constants name
 * codes for the Integer state fields, but no method here checks a stored value against them. Every
 * field starts as null, including the numeric ones, because they use wrapper types.
 */
package com.belvefen.pd.elearning.client.classes;

import java.util.Date;

/**
 * 报名信息
 * 
 */
public class ClassUser {

	/**
	 * 未审核
	 */
	public static final int STATE_CLASS_USER_AUDIT_INIT = 0;
	/**
	 * 通过
	 */
	public static final int STATE_CLASS_USER_AUDIT_Y = 1;
	/**
	 * 不通过
	 */
	public static final int STATE_CLASS_USER_AUDIT_N = 2;
	/**
	 * 待联合审核确认
	 */
	public static final int STATE_CLASS_USER_AUDIT_WAIT = 3;
	/**
	 * 学员申请取消
	 */
	public static final int STATE_CLASS_USER_CANCEL = 5;
	/**
	 * 转入单位
	 */
	public static final int STATE_CLASS_USER_CANCEL_ENTER_UNIT = 51;
	/**
	 * 转入单位待审核
	 */
	public static final int STATE_CLASS_USER_AUDIT_ENTER_UNIT = 6;
	/**
	 * 转入单位待审核不通过
	 */
	public static final int STATE_CLASS_USER_AUDIT_N_ENTER_UNIT = 7;
	
	/**
	 * 未申请
	 */
	public static final int STATE_CERT_AWARD_N = 1;
	/**
	 * 合格
	 */
	public static final int STATE_CERT_AWARD_PASS = 2;
	
	/**
	 * 优秀
	 */
	public static final int STATE_CERT_AWARD_EXCELLENT = 3;
	
	/**
	 * 入班明细id
	 */
    private String classUserID;
    
	/**
	 * 班级id
	 */
    private String classID;
    
	/**
	 * 报名人员
	 */
    private String userID;
    
	/**
	 * 入班时间
	 */
    private Date enterDate;
    
	/**
	 * 入班状态
	 */
    private Integer classUserState;
    
	/**
	 * 是否合格
	 */
    private Integer isPass;
    
	/**
	 * 学时
	 */
    private Double learningHour;
    
	/**
	 * 特殊情况说明
	 */
    private String specialRequirement;

    /**
     * 组织关系
     */
    private String organizationID;
    
    /**
	 * 单位推荐学员数量
	 */
	private Integer orgEnterNum;
	
	/**
	 * 第几期
	 */
	private String scopeCode;
	
	/**
	 * 证书申请状态
	 */
	private Integer certAwardState;
	/**
	 * Stored as a String rather than a number, so nothing in this class parses or range-checks it.
	 */
	private String assessmentProgress;
	//学员取消入班备注展示字段
	private String cancelDesc;
	//报名表是否填写
	private Integer isEnable;
	//报名顺位
	private Integer orderNum;
	
	//共用陪训用户列表，此字段只作为批量保存用，没有别的作用
	private String[] userIDs;
	
	/**
	 * Set independently of enterDate; nothing here requires the end to fall after entry.
	 */
	private Date endDate;
	
	/**
	 * Returns the stored Date itself, not a copy, so mutating the result changes this record.
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Keeps the caller's Date object, so later changes to it show through getEndDate.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	/**
	 * Wrapper type, so null means the day count was never supplied, which differs from 0.
	 */
	private Integer trainingDays;
	/**
	 * 特殊情况说明名字
	 */
    private String specialRequirementName;
	
    /**
     * Separate from specialRequirement and specialRequirementName; the three are set independently
     * and nothing here keeps them in sync.
     */
    private String classSpecialRequirement;
    
    public String getClassUserID() {
		return classUserID;
	}

	public void setClassUserID(String classUserID) {
		this.classUserID = classUserID;
	}

	public void setClassID(String classID) {
        this.classID = classID;
    }

	public String getClassID() {
        return this.classID;
    }

	public void setUserID(String userID) {
        this.userID = userID;
    }

	public String getUserID() {
        return this.userID;
    }

	public void setEnterDate(Date enterDate) {
        this.enterDate = enterDate;
    }

	public Date getEnterDate() {
        return this.enterDate;
    }

	public void setClassUserState(Integer classUserState) {
        this.classUserState = classUserState;
    }

	/**
	 * Null when unset. Comparing it with == to an int code such as STATE_CLASS_USER_CANCEL unboxes
	 * it and throws NullPointerException on null, so check for null first. Codes 5 and 51 are
	 * distinct, so a test for one does not match the other.
	 */
	public Integer getClassUserState() {
        return this.classUserState;
    }

	public void setIsPass(Integer isPass) {
        this.isPass = isPass;
    }

	/**
	 * Null when unset; unboxing it for a comparison needs a null check first.
	 */
	public Integer getIsPass() {
        return this.isPass;
    }

	public void setLearningHour(Double learningHour) {
        this.learningHour = learningHour;
    }

	/**
	 * Double wrapper, so null stands for an unset value rather than 0.0.
	 */
	public Double getLearningHour() {
        return this.learningHour;
    }

	public String getSpecialRequirement() {
		return specialRequirement;
	}

	public void setSpecialRequirement(String specialRequirement) {
		this.specialRequirement = specialRequirement;
	}

	public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

	public String getOrganizationID() {
        return this.organizationID;
    }

	public Integer getOrgEnterNum() {
		return orgEnterNum;
	}

	public void setOrgEnterNum(Integer orgEnterNum) {
		this.orgEnterNum = orgEnterNum;
	}

	/**
	 * Returns the array itself, not a copy, so edits to its elements change this record; null when
	 * never set.
	 */
	public String[] getUserIDs() {
		return userIDs;
	}

	public void setUserIDs(String[] userIDs) {
		this.userIDs = userIDs;
	}

	public Integer getTrainingDays() {
		return trainingDays;
	}

	public void setTrainingDays(Integer trainingDays) {
		this.trainingDays = trainingDays;
	}

	public String getScopeCode() {
		return scopeCode;
	}

	public void setScopeCode(String scopeCode) {
		this.scopeCode = scopeCode;
	}

	/**
	 * STATE_CERT_AWARD_N and STATE_CERT_AWARD_PASS are 1 and 2, the same numbers as
	 * STATE_CLASS_USER_AUDIT_Y and STATE_CLASS_USER_AUDIT_N. A bare value therefore can't tell
	 * which code group it came from.
	 */
	public Integer getCertAwardState() {
		return certAwardState;
	}

	public void setCertAwardState(Integer certAwardState) {
		this.certAwardState = certAwardState;
	}

	public String getAssessmentProgress() {
		return assessmentProgress;
	}

	public void setAssessmentProgress(String assessmentProgress) {
		this.assessmentProgress = assessmentProgress;
	}

	public String getSpecialRequirementName() {
		return specialRequirementName;
	}

	public void setSpecialRequirementName(String specialRequirementName) {
		this.specialRequirementName = specialRequirementName;
	}

	public String getClassSpecialRequirement() {
		return classSpecialRequirement;
	}

	public void setClassSpecialRequirement(String classSpecialRequirement) {
		this.classSpecialRequirement = classSpecialRequirement;
	}

	public String getCancelDesc() {
		return cancelDesc;
	}

	public void setCancelDesc(String cancelDesc) {
		this.cancelDesc = cancelDesc;
	}

	public Integer getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * Null when unset. Unboxing it for arithmetic or for a natural-order sort needs a null check
	 * first.
	 */
	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
}
