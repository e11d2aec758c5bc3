/*
 * Mutable class-group entity with plain getters and setters and no validation. Besides its own
 * columns it can carry member users in two independent holders, an array and a map of lists keyed
 * by string. Nothing here keeps the two in step, and either may be null.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 班级分组实体
 */
public class ClassGroup {

    /**
     * 分组id
     */
    private String trainingClassGroupID;

    /**
     * 分组名
     */
    private String groupName;

    /**
     * 研讨室
     */
    private String studySite;

    /**
     * 创建用户ID
     */
    private String createUser;

    /**
     * 创建时间
     */
    private Date createDate;

    /**
     * Class ID of the group; ClassGroupQuery offers a matching searchClassID filter.
     */
    private String classID;

    //分组组长
    private String grpLeaderName;
    /**
     * Three free string fields; this class gives them no meaning and no checks.
     */
    private String customFieldA;
    private String customFieldB;
    private String customFieldC;

    /**
     * Member users as an array. The getter and setter pass the array reference itself, so edits
     * made through either side change what this entity holds.
     */
    private GroupUser[] children;
    /**
     * Member users grouped into lists under string keys. It is set independently of children, so
     * the two can disagree.
     */
    private Map<String,List<GroupUser>> childrenMap;

    /**
     * The leader name is stored as given and is not derived from the children.
     */
    public String getGrpLeaderName() {
        return grpLeaderName;
    }

    public void setGrpLeaderName(String grpLeaderName) {
        this.grpLeaderName = grpLeaderName;
    }

    public GroupUser[] getChildren() {
        return children;
    }

    public void setChildren(GroupUser[] children) {
        this.children = children;
    }

    public void setTrainingClassGroupID(String trainingClassGroupID) {
        this.trainingClassGroupID = trainingClassGroupID;
    }

    public String getTrainingClassGroupID() {
        return trainingClassGroupID;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setStudySite(String studySite) {
        this.studySite = studySite;
    }

    public String getStudySite() {
        return studySite;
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

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public String getClassID() {
        return classID;
    }
    
	public String getCustomFieldA() {
		return customFieldA;
	}
	
	public void setCustomFieldA(String customFieldA) {
		this.customFieldA = customFieldA;
	}
	
	public String getCustomFieldB() {
		return customFieldB;
	}
	
	public void setCustomFieldB(String customFieldB) {
		this.customFieldB = customFieldB;
	}
	
	public String getCustomFieldC() {
		return customFieldC;
	}
	
	public void setCustomFieldC(String customFieldC) {
		this.customFieldC = customFieldC;
	}

    public Map<String, List<GroupUser>> getChildrenMap() {
        return childrenMap;
    }

    public void setChildrenMap(Map<String, List<GroupUser>> childrenMap) {
        this.childrenMap = childrenMap;
    }
}
