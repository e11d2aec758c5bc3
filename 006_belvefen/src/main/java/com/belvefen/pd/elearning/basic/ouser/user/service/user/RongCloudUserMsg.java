package com.belvefen.pd.elearning.basic.ouser.user.service.user;

/**
 * Holds one user's message count. It is returned by the UserService methods that read message
 * counts for points.
 */
public class RongCloudUserMsg {
	
	/**
	 * 用户ID
	 */  
	private String userId;
	/**
	 * 消息数量
	*/
	private Integer msgNum;

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the msgNum
	 */
	public Integer getMsgNum() {
		return msgNum;
	}

	/**
	 * @param msgNum the msgNum to set
	 */
	public void setMsgNum(Integer msgNum) {
		this.msgNum = msgNum;
	}
	
	
	
	

}
