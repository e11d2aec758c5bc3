/*
 * Carries one discussion entry, either a top-level post or a reply, and serves as mapper insert
 * input, update input and query result alike. The entry's own columns sit beside derived data: the
 * like count, a deletion flag, the poster's head image, and for replies the parent's user and
 * content. replyList nests entries of the same type, so one object can hold a post together with
 * its replies. The state field takes one of the three STATE_ values.
 */
package com.belvefen.pd.elearning.classes.classdiscussdetail.service;

import com.belvefen.pd.elearning.classes.classesbasic.feignclient.UserOrgInfo;

import java.util.Date;
import java.util.List;

public class ClassDiscussDetail {
	
	/**
	 * The three state codes are not in workflow order: pending is 3, while pass and reject are 1
	 * and 2.
	 */
	public static final int STATE_AUDIT = 3;//待审核

	public static final int STATE_PASS = 1;//审核通过

	public static final int STATE_NO_PASS = 2;//审核不通过
    
	private String classDiscussDetailID;
	/**
	 * Held as a String, so the top-level marker is the text "0".
	 */
	private String parentDiscussID;//父级ID，最顶层值为0
	private String name;//名称
	private String unit;//单位【保存当时报名用户的单位】
	private String discussContent;//讨论内容
	private Date publishDate;//发表时间
	/**
	 * An Integer rather than int, so null means no state was set; otherwise it holds one of the
	 * STATE_ constants.
	 */
	private Integer state;//状态(1:审核通过，2：审核不通过，3：待审核)
	private String userID;//发布人
	private String classDiscussID;//班级讨论区ID
	/**
	 * Kept as a String code, unlike the Integer state, so compare it as text.
	 */
	private String isAudit;//是否审核(0:审核，1：不审核)
	private String auditMessage;//审核信息
	private String classOrSubjectID;//班级或研修课题ID
	/**
	 * As an Integer it stays null when a query does not fill it.
	 */
	private Integer clickLikeNum;//讨论点赞数【根据讨论区ID或回复ID点赞】
	/**
	 * Boolean wrapper, so callers must handle null as well as true and false.
	 */
	private Boolean isCanDel;//能否删除
	private Date clickLikeDate;//点赞时间
	private String headImg;//用户头像
	/**
	 * Holds child entries of the same type, so a post with its replies forms a tree; null until a
	 * setter fills it.
	 */
	private List<ClassDiscussDetail> replyList;//回复列表
	private UserOrgInfo parentDiscussUser;//回复的讨论区用户
	private String parentDiscussContent;//回复的讨论内容
	
	
	public String getAuditMessage() {
		return auditMessage;
	}
	public void setAuditMessage(String auditMessage) {
		this.auditMessage = auditMessage;
	}
	public String getIsAudit() {
		return isAudit;
	}
	public void setIsAudit(String isAudit) {
		this.isAudit = isAudit;
	}
	public void setClassDiscussDetailID(String classDiscussDetailID){
		this.classDiscussDetailID = classDiscussDetailID;
	}
	public String getClassDiscussDetailID(){
		return classDiscussDetailID;
	}
	public void setParentDiscussID(String parentDiscussID){
		this.parentDiscussID = parentDiscussID;
	}
	public String getParentDiscussID(){
		return parentDiscussID;
	}
	public void setName(String name){
		this.name = name;
	}
	public String getName(){
		return name;
	}
	public void setUnit(String unit){
		this.unit = unit;
	}
	public String getUnit(){
		return unit;
	}
	public void setDiscussContent(String discussContent){
		this.discussContent = discussContent;
	}
	public String getDiscussContent(){
		return discussContent;
	}
	public void setPublishDate(Date publishDate){
		this.publishDate = publishDate;
	}
	public Date getPublishDate(){
		return publishDate;
	}
	public void setState(Integer state){
		this.state = state;
	}
	public Integer getState(){
		return state;
	}
	public void setUserID(String userID){
		this.userID = userID;
	}
	public String getUserID(){
		return userID;
	}
	public void setClassDiscussID(String classDiscussID){
		this.classDiscussID = classDiscussID;
	}
	public String getClassDiscussID(){
		return classDiscussID;
	}
	public String getClassOrSubjectID() {
		return classOrSubjectID;
	}
	public void setClassOrSubjectID(String classOrSubjectID) {
		this.classOrSubjectID = classOrSubjectID;
	}
	public Integer getClickLikeNum() {
		return clickLikeNum;
	}
	public void setClickLikeNum(Integer clickLikeNum) {
		this.clickLikeNum = clickLikeNum;
	}
	public Boolean getIsCanDel() {
		return isCanDel;
	}
	public void setIsCanDel(Boolean isCanDel) {
		this.isCanDel = isCanDel;
	}
	public List<ClassDiscussDetail> getReplyList() {
		return replyList;
	}
	public void setReplyList(List<ClassDiscussDetail> replyList) {
		this.replyList = replyList;
	}
	public Date getClickLikeDate() {
		return clickLikeDate;
	}
	public void setClickLikeDate(Date clickLikeDate) {
		this.clickLikeDate = clickLikeDate;
	}
	public String getHeadImg() {
		return headImg;
	}
	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}
	public UserOrgInfo getParentDiscussUser() {
		return parentDiscussUser;
	}
	public void setParentDiscussUser(UserOrgInfo parentDiscussUser) {
		this.parentDiscussUser = parentDiscussUser;
	}
	public String getParentDiscussContent() {
		return parentDiscussContent;
	}
	public void setParentDiscussContent(String parentDiscussContent) {
		this.parentDiscussContent = parentDiscussContent;
	}
	
	
}
