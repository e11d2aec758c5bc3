/*
 * JSON payload for class events, deserialized by ClassDiscussReceiver with unknown properties
 * ignored. It carries a message code, a class ID, an array of user IDs and the creating user's ID.
 */
package com.belvefen.pd.elearning.classes.classdiscuss.mq;

public class ClassesMessage {
	private String messCode;
	
	private String classID;
	
	/**
	 * Array of user IDs; the receiver shown does not read it.
	 */
	private String[] userID;
	
	/**
	 * The JSON property name follows this spelling, "creatUserID", through its getter and setter.
	 */
	private String creatUserID;
	
	/**启动班级**/
	public static final String MESS_CODE_CLASS_START = "MESS_CODE_CLASS_START";
	
	/** 班级新增学员**/
	public static final String MESS_CODE_CLASS_USER_ADD = "MESS_CODE_CLASS_USER_ADD";
	
	/**班级移除学员**/
	public static final String MESS_CODE_CLASS_USER_DEL = "MESS_CODE_CLASS_USER_DEL";
	
	/**创建班级**/
	public static final String MESS_CODE_CLASS_CREATE = "MESS_CODE_CLASS_CREATE";
	
	/**
	 * No-argument constructor used by Jackson's readValue before it calls the setters.
	 */
	public ClassesMessage() {
		
	}
	
	/**
	 * Leaves creatUserID null; set it separately when needed.
	 */
	public ClassesMessage(String messCode, String classID,String[] userID) {
		this.messCode = messCode;
		this.classID = classID;
		this.userID = userID;
	}

	public String getCreatUserID() {
		return creatUserID;
	}

	public void setCreatUserID(String creatUserID) {
		this.creatUserID = creatUserID;
	}

	public String getMessCode() {
		return messCode;
	}

	public void setMessCode(String messCode) {
		this.messCode = messCode;
	}

	public String getClassID() {
		return classID;
	}

	public void setClassID(String classID) {
		this.classID = classID;
	}

	public String[] getUserID() {
		return userID;
	}

	public void setUserID(String[] userID) {
		this.userID = userID;
	}
	


}
