/*
 * Holds one topic record: its identity, name, description, default order, picture, publish and
 * enable states, creator, and aggregate figures such as course count, comment count, durations and
 * learning hours. It is a plain mutable bean with no logic, so every field starts as null and is
 * changed only through its setter. The int constants give paired codes for the publish, enable and
 * sync flags, with 1 for yes and 2 for no. Because of that, a flag that was never set matches
 * neither code.
 */
package com.belvefen.pd.elearning.course.topics.topicscourse.service;

import java.math.BigDecimal;
import java.util.Date;

public class TopicsCourse {
    /**
     * The negative state is 2, not 0, so checks on publishStatus must compare against these
     * constants rather than test for zero.
     */
    public static final int PUBLISH_STATUS_YES = 1;
    public static final int PUBLISH_STATUS_NO = 2;
    /**
     * Same 1 and 2 scheme, applied to isEnable.
     */
    public static final int IS_ENABLE_YES = 1;
    public static final int IS_ENABLE_NO = 2;
    /**
     * Same 1 and 2 scheme, applied to isSyn.
     */
    public static final int IS_SYN_YES = 1;
    public static final int IS_SYN_NO = 2;
    public static final String BANNER = "banner";
	
	//主键ID
	private String topicsCourseID;
	//专题名称
	private String topicsName;
	//选课要求
	private Integer studyRequirement;
	//专题描述
	private String topicsDescribe;
	//默认排序号
	private Integer orderNum;
	//banner图片
	private String pictureID;
	//发布状态
	private Integer publishStatus;
	//发布日期
	private Date publishDate;
	//创建人
	private String createUser;
	//创建日期
	private Date createDate;
	//是否启用
	private Integer isEnable;

    /**
     * Sync flag, meant to hold IS_SYN_YES or IS_SYN_NO.
     */
    private Integer isSyn;

    /**
     * Readable name of the creator, kept alongside createUser so that both values can travel with
     * the record.
     */
    private String createUserName;
	//课程总数
	private String courseNum;
    //评论总次数
    private String evaluateNum;

    private String evaluateID;

    /**
     * Unlike courseNum and evaluateNum, which are Strings and must be parsed before any
     * arithmetic, the duration and study-time totals are Long values. The hour totals below are
     * BigDecimal, so fractional hours keep exact decimal values.
     */
    private Long courseDurationNum;

    private Long studyTimeNum;

    //学习总学时
    private BigDecimal studyLearningHourNum;

    //总学时
    private BigDecimal learningHourNum;

    public BigDecimal getStudyLearningHourNum() {
        return studyLearningHourNum;
    }

    public void setStudyLearningHourNum(BigDecimal studyLearningHourNum) {
        this.studyLearningHourNum = studyLearningHourNum;
    }

    public BigDecimal getLearningHourNum() {
        return learningHourNum;
    }

    public void setLearningHourNum(BigDecimal learningHourNum) {
        this.learningHourNum = learningHourNum;
    }

    /**
     * Returns the stored code unchanged, or null if it was never set.
     */
    public Integer getIsSyn() {
        return isSyn;
    }

    public void setIsSyn(Integer isSyn) {
        this.isSyn = isSyn;
    }

    public Long getCourseDurationNum() {
        return courseDurationNum;
    }

    public void setCourseDurationNum(Long courseDurationNum) {
        this.courseDurationNum = courseDurationNum;
    }

    public Long getStudyTimeNum() {
        return studyTimeNum;
    }

    public void setStudyTimeNum(Long studyTimeNum) {
        this.studyTimeNum = studyTimeNum;
    }

    public void setTopicsCourseID(String topicsCourseID) {
		this.topicsCourseID = topicsCourseID;
	}
	
	public String getTopicsCourseID() {
		return topicsCourseID;
	}
	
	
	public void setTopicsName(String topicsName) {
		this.topicsName = topicsName;
	}
	
	public String getTopicsName() {
		return topicsName;
	}
	
	
	public void setStudyRequirement(Integer studyRequirement) {
		this.studyRequirement = studyRequirement;
	}
	
	public Integer getStudyRequirement() {
		return studyRequirement;
	}
	
	
	public void setTopicsDescribe(String topicsDescribe) {
		this.topicsDescribe = topicsDescribe;
	}
	
	public String getTopicsDescribe() {
		return topicsDescribe;
	}
	
	
	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
	
	public Integer getOrderNum() {
		return orderNum;
	}
	
	
	public void setPictureID(String pictureID) {
		this.pictureID = pictureID;
	}
	
	public String getPictureID() {
		return pictureID;
	}
	
	
	/**
	 * Accepts any Integer; nothing here limits it to PUBLISH_STATUS_YES or PUBLISH_STATUS_NO.
	 */
	public void setPublishStatus(Integer publishStatus) {
		this.publishStatus = publishStatus;
	}
	
	public Integer getPublishStatus() {
		return publishStatus;
	}
	
	
	/**
	 * publishDate is independent of publishStatus, and setting one leaves the other untouched.
	 */
	public void setPublishDate(Date publishDate) {
		this.publishDate = publishDate;
	}
	
	public Date getPublishDate() {
		return publishDate;
	}
	
	
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	
	public String getCreateUser() {
		return createUser;
	}
	
	
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	
	public Date getCreateDate() {
		return createDate;
	}
	
	
	/**
	 * Like setPublishStatus, this does not check the value against IS_ENABLE_YES or IS_ENABLE_NO.
	 */
	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}
	
	public Integer getIsEnable() {
		return isEnable;
	}

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getEvaluateNum() {
        return evaluateNum;
    }

    public void setEvaluateNum(String evaluateNum) {
        this.evaluateNum = evaluateNum;
    }

    public String getEvaluateID() {
        return evaluateID;
    }

    public void setEvaluateID(String evaluateID) {
        this.evaluateID = evaluateID;
    }
}
