/*
 * Plain data holder for one evaluation: which user (userID) rated which source (sourceID) on which
 * evaluation item (itemID), with free text, a score, a creation time and a review state. The same
 * object is passed unchanged from request binding through the service to the MyBatis mapper. The
 * mapper reads and fills it through the getters and setters.
 */
package com.belvefen.pd.elearning.basic.information.evaluate.service;

import java.util.Date;

public class Evaluate {
	/**
	 * Nothing shown here generates this key; the add endpoints pass it through exactly as it was
	 * bound from the request.
	 */
	private String evaluateID;
	/**内容*/
	private String content;
	/**用户Id*/
	private String userID;
	/**来源ID*/
	private String sourceID;
	/**得分*/
	private Double score;
	/**创建日期*/
	private Date createDate;
	/**状态1.审核通过 2.审核未通过*/
	private Integer state;
	/**评价项Id*/
	private String itemID;
	public String getEvaluateID() {
		return evaluateID;
	}
	public void setEvaluateID(String evaluateID) {
		this.evaluateID = evaluateID;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getContent() {
		return this.content;
	}
	public void setUserID(String userID) {
		this.userID = userID;
	}
	public String getUserID() {
		return this.userID;
	}
	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}
	public String getSourceID() {
		return this.sourceID;
	}
	/**
	 * Score and state are boxed types, so a request that omits them leaves them null rather than
	 * zero.
	 */
	public void setScore(Double score) {
		this.score = score;
	}
	public Double getScore() {
		return this.score;
	}
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
	public Date getCreateDate() {
		return this.createDate;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public Integer getState() {
		return this.state;
	}
	public void setItemID(String itemID) {
		this.itemID = itemID;
	}
	public String getItemID() {
		return this.itemID;
	}
}
