/*
 * Holds one class suggestion: its ID, class, author ID and name, creation time and text, plus a
 * list of ClassSuggestReply objects and a UserOrgInfo for the author. ClassSuggestDao takes it for
 * add and update and returns it from get and list.
 */
package com.belvefen.pd.elearning.classes.suggest.service;

import java.util.Date;
import java.util.List;

/**
 * 班级意见 Bean
 */
public class ClassSuggest {
	
	private String classSuggestID; //班级意见ID
	private String classID; //班级ID
	private String userID; //用户ID
	private String userName;
	private Date createTime; //创建时间
	private String suggestContent; //内容
	/**
	 * Replies attached to this suggestion. The setter stores the given list by reference, so later
	 * changes to that list show through this bean.
	 */
	private List<ClassSuggestReply> classSuggestReplies;
	/**
	 * Organisation details of the author, kept apart from userID and userName.
	 */
	private UserOrgInfo user;
	
	
	
	public UserOrgInfo getUser() {
		return user;
	}
	public void setUser(UserOrgInfo user) {
		this.user = user;
	}
	public List<ClassSuggestReply> getClassSuggestReplies() {
		return classSuggestReplies;
	}
	public void setClassSuggestReplies(List<ClassSuggestReply> classSuggestReplies) {
		this.classSuggestReplies = classSuggestReplies;
	}
	public void setClassSuggestID(String classSuggestID){
		this.classSuggestID = classSuggestID;
	}
	
	public String getClassSuggestID(){
		return classSuggestID;
	}
	public void setClassID(String classID){
		this.classID = classID;
	}
	
	public String getClassID(){
		return classID;
	}
	public void setUserID(String userID){
		this.userID = userID;
	}
	
	public String getUserID(){
		return userID;
	}
	public void setUserName(String userName){
		this.userName = userName;
	}
	
	public String getUserName(){
		return userName;
	}
	public void setCreateTime(Date createTime){
		this.createTime = createTime;
	}
	
	public Date getCreateTime(){
		return createTime;
	}
	public void setSuggestContent(String suggestContent){
		this.suggestContent = suggestContent;
	}
	
	public String getSuggestContent(){
		return suggestContent;
	}
	
}
