/*
 * Holds one class assessment: its class, name, description, thesis title and instructions, and its
 * publish and enable flags, plus two attached lists that are not plain fields of the record. On
 * insert the service fills in the creation date and sets the record enabled and unpublished, and
 * getClassAssesFace loads the assessment item list into it. The controller binds the whole object,
 * item list included, from request parameters on add and update.
 */
package com.belvefen.pd.elearning.classes.classassesface.service;

import com.belvefen.pd.elearning.classes.classassesfaceitem.service.ClassAssesFaceItem;
import com.belvefen.pd.elearning.classes.classassesuserthesis.service.ClassAssesUserThesis;

import java.util.Date;
import java.util.List;

public class ClassAssesFace {
	
	/**
	 * Enable flag values stored in isEnable. New assessments always get IS_ENABLE_Y. The
	 * controller sets rewritten items to the same value, 1.
	 */
	public static final int IS_ENABLE_Y = 1;
	public static final int IS_ENABLE_N = 2;
	
	//发布状态
	public static final int STATE_PUBLISH_Y = 1;
	/**
	 * Publish state values. New assessments start at STATE_PUBLISH_N (2), and updatePublishState
	 * writes either value for a batch of IDs.
	 */
	public static final int STATE_PUBLISH_N = 2;

	/**
	 * Primary key. The controller reads it to link items to the assessment after insert, and to
	 * recognise the row being edited in the duplicate-name check.
	 */
	private String classAssesID;
	private String classID;
	private String classAssesName;
	private String classAssesDesc;
	private String thesisTitle;
	private String thesisExplain;
	private Integer publishState;
	private Date createDate;
	private String createUser;
	private Integer isEnable;
	private Integer isHaveFile;
	
	public Integer getIsHaveFile() {
		return isHaveFile;
	}

	public void setIsHaveFile(Integer isHaveFile) {
		this.isHaveFile = isHaveFile;
	}

	/**
	 * A null list means the items are left alone: the controller's add and update skip item
	 * handling entirely. On update, an empty but non-null list still disables every existing item
	 * and re-adds none.
	 */
	public List<ClassAssesFaceItem> getClassAssesFaceItemList() {
		return classAssesFaceItemList;
	}

	public void setClassAssesFaceItemList(List<ClassAssesFaceItem> classAssesFaceItemList) {
		this.classAssesFaceItemList = classAssesFaceItemList;
	}

	//考核项List
	private List<ClassAssesFaceItem> classAssesFaceItemList;
	//用户的论文
	private List<ClassAssesUserThesis> theisList;
	
	public List<ClassAssesUserThesis> getTheisList() {
		return theisList;
	}

	public void setTheisList(List<ClassAssesUserThesis> theisList) {
		this.theisList = theisList;
	}

	/**
	 * @param classAssesID 
	 */
	public void setClassAssesID(String classAssesID) {
		this.classAssesID = classAssesID;
	}
	/**
	 * @return String
	 */
	public String getClassAssesID() {
		return classAssesID;
	}
	/**
	 * @param classID 
	 */
	public void setClassID(String classID) {
		this.classID = classID;
	}
	/**
	 * @return String
	 */
	public String getClassID() {
		return classID;
	}
	/**
	 * @param classAssesName 
	 */
	public void setClassAssesName(String classAssesName) {
		this.classAssesName = classAssesName;
	}
	/**
	 * @return String
	 */
	public String getClassAssesName() {
		return classAssesName;
	}
	/**
	 * @param classAssesDesc 
	 */
	public void setClassAssesDesc(String classAssesDesc) {
		this.classAssesDesc = classAssesDesc;
	}
	/**
	 * @return String
	 */
	public String getClassAssesDesc() {
		return classAssesDesc;
	}
	/**
	 * @param thesisTitle 
	 */
	public void setThesisTitle(String thesisTitle) {
		this.thesisTitle = thesisTitle;
	}
	/**
	 * @return String
	 */
	public String getThesisTitle() {
		return thesisTitle;
	}
	/**
	 * @param thesisExplain 
	 */
	public void setThesisExplain(String thesisExplain) {
		this.thesisExplain = thesisExplain;
	}
	/**
	 * @return String
	 */
	public String getThesisExplain() {
		return thesisExplain;
	}
	/**
	 * 发布状态 1:已发布 2：未发布
	 */
	public Integer getPublishState() {
		return publishState;
	}
	public void setPublishState(Integer publishState) {
		this.publishState = publishState;
	}
	/**
	 * @param createDate 
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	/**
	 * @return Date
	 */
	public Date getCreateDate() {
		return createDate;
	}
	/**
	 * @param createUser 
	 */
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	/**
	 * @return String
	 */
	public String getCreateUser() {
		return createUser;
	}
	/**
	 * @param isEnable 
	 */
	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}
	/**
	 * @return Integer
	 */
	public Integer getIsEnable() {
		return isEnable;
	}
}
