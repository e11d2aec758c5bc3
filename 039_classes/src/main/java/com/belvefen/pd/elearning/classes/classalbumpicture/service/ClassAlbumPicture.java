package com.belvefen.pd.elearning.classes.classalbumpicture.service;

import java.util.Date;

/**
 * @ClassName: ClassAlbumPicture
 * @Description: 班级相册图片信息
 */
public class ClassAlbumPicture {
	//字段信息	
	/**查询审批完成的状态*/	
	public static int APPROVAL_STATE_PASS = 2;
	
	/**查询待审批的状态*/	
	public static int APPROVAL_STATE_CHECK = 1;
	
	/**查询审批未通过的状态*/		
	public static int APPROVAL_STATE_NOPASS = 3;
	
	/**封面*/	
	public static int IS_COVER_YES = 1;
	/**非封面*/	
	public static int IS_COVER_NO = 2;
	
	/**
	 * The constants above are public static but not final, so any code can reassign them and
	 * change what every later query filters on.
	 */
	private String  albumPictureID;    //相册图片ID
	private String  pictureName;    //图片名字/来源
	private String  pictureDescription;    //图片说明
	/**
	 * The portal controller compares these times to find the latest submitter. A null value here
	 * would throw during that comparison.
	 */
	private Date  createTime;    //创建时间
	private String  createUserID;    //图片创建人ID
	private String  createUserName;    //图片创建人名字
	private String  pictureAttachID;    //图片信息，AttachID
	/**
	 * Holds IS_COVER_YES (1) or IS_COVER_NO (2). Integer allows null, meaning not set.
	 */
	private Integer  isCover;    //是否封面
	/**
	 * Holds APPROVAL_STATE_CHECK (1) for pending, APPROVAL_STATE_PASS (2) for approved, or
	 * APPROVAL_STATE_NOPASS (3) for rejected.
	 */
	private Integer  approvalState;    //审批状态
	private String  approvalDesc;    //审批说明
	private String trainingClassAlbumID;
	/**
	 * The bean accessors for this flag are isDelState and setDelState, so frameworks that use bean
	 * properties see it as "delState".
	 */
	private boolean isDelState;
	public String getCreateUserName() {
		return createUserName;
	}
	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}
	public boolean isDelState() {
		return isDelState;
	}
	public void setDelState(boolean isDelState) {
		this.isDelState = isDelState;
	}

    /**
     * @Description:设置 相册图片ID
     * @param albumPictureID
     */
	
	 public void setAlbumPictureID(String albumPictureID){
	 
	 	this.albumPictureID = albumPictureID;
	 }

	/**
     * @Description:获取 相册图片ID
     * @return String
     */

	 public String getAlbumPictureID(){
	 
	 	return  albumPictureID ;
	 }

    /**
     * @Description:设置 图片名字/来源
     * @param pictureName
     */

	 public void setPictureName(String pictureName){

	 	this.pictureName = pictureName;
	 }

	/**
     * @Description:获取 图片名字/来源
     * @return String
     */

	 public String getPictureName(){

	 	return  pictureName ;
	 }

    /**
     * @Description:设置 图片说明
     * @param pictureDescription
     */

	 public void setPictureDescription(String pictureDescription){

	 	this.pictureDescription = pictureDescription;
	 }

	/**
     * @Description:获取 图片说明
     * @return String
     */

	 public String getPictureDescription(){

	 	return  pictureDescription ;
	 }

    /**
     * @Description:设置 创建时间
     * @param createTime
     */

	 public void setCreateTime(Date createTime){

	 	this.createTime = createTime;
	 }

	/**
     * @Description:获取 创建时间
     * @return Date
     */

	 public Date getCreateTime(){

	 	return  createTime ;
	 }

    /**
     * @Description:设置 图片创建人ID
     * @param createUserID
     */

	 public void setCreateUserID(String createUserID){

	 	this.createUserID = createUserID;
	 }

	/**
     * @Description:获取 图片创建人ID
     * @return String
     */

	 public String getCreateUserID(){

	 	return  createUserID ;
	 }

    /**
     * @Description:设置 图片信息，AttachID
     * @param pictureAttachID
     */
	
	 public void setPictureAttachID(String pictureAttachID){
	 
	 	this.pictureAttachID = pictureAttachID;
	 }

	/**
     * @Description:获取 图片信息，AttachID
     * @return String
     */
	
	 public String getPictureAttachID(){
	 
	 	return  pictureAttachID ;
	 }

    /**
     * @Description:设置 是否封面
     * @param isCover
     */

	 public void setIsCover(Integer isCover){

	 	this.isCover = isCover;
	 }

	/**
     * @Description:获取 是否封面
     * @return Integer
     */

	 public Integer getIsCover(){

	 	return  isCover ;
	 }

    /**
     * @Description:设置 审批状态
     * @param approvalState
     */
	
	 public void setApprovalState(Integer approvalState){
	 
	 	this.approvalState = approvalState;
	 }

	/**
     * @Description:获取 审批状态
     * @return Integer
     */
	
	 public Integer getApprovalState(){
	 
	 	return  approvalState ;
	 }

    /**
     * @Description:设置 审批说明
     * @param approvalDesc
     */
	
	 public void setApprovalDesc(String approvalDesc){
	 
	 	this.approvalDesc = approvalDesc;
	 }

	/**
     * @Description:获取 审批说明
     * @return String
     */
	
	 public String getApprovalDesc(){
	 
	 	return  approvalDesc ;
	 }

	public String getTrainingClassAlbumID() {
		return trainingClassAlbumID;
	}

	public void setTrainingClassAlbumID(String trainingClassAlbumID) {
		this.trainingClassAlbumID = trainingClassAlbumID;
	}


}
