/*
 * Holds one like record, tying a user to the discussion entry they liked and the time of the like;
 * the service fills all three fields before handing it to the mapper for insertion.
 */
package com.belvefen.pd.elearning.classes.classdiscussdetail.service;

import java.util.Date;

public class ClassDiscussClickLike {

	private String userID;
	private String classDiscussDetailID;
	private Date clickLikeDate;

	public Date getClickLikeDate() {
		return clickLikeDate;
	}

	public void setClickLikeDate(Date clickLikeDate) {
		this.clickLikeDate = clickLikeDate;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getClassDiscussDetailID() {
		return classDiscussDetailID;
	}

	public void setClassDiscussDetailID(String classDiscussDetailID) {
		this.classDiscussDetailID = classDiscussDetailID;
	}
}
