/*
 * Data object for one award of points, with no logic beyond getters and setters. Each instance is
 * one row: pointsID is its key, userId the receiver, points the amount and pointsDate the time it
 * was given.
 */
package com.belvefen.pd.elearning.zlb.userpoints.service;

import java.util.Date;

/**
 * Points given to a user for one deed (pointsType: 1 daily sign-in, 3 news read, 4 evaluation, 5 chat messages, 21 course finished, 22 course watched) on a business (its ID or key).
 */
public class UserPoints {

	private String pointsID;

	private String userId;

	private Integer pointsType;

	/**
	 * An Integer, so an object can carry no amount at all (null) until one is set.
	 */
	private Integer points;

	private String business;

	private String businessName;

	private Date pointsDate;

	/**
	 * Free text kept alongside the typed fields.
	 */
	private String remarks;

	public String getPointsID() {
		return pointsID;
	}

	public void setPointsID(String pointsID) {
		this.pointsID = pointsID;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public Integer getPointsType() {
		return pointsType;
	}

	public void setPointsType(Integer pointsType) {
		this.pointsType = pointsType;
	}

	public Integer getPoints() {
		return points;
	}

	public void setPoints(Integer points) {
		this.points = points;
	}

	public String getBusiness() {
		return business;
	}

	public void setBusiness(String business) {
		this.business = business;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public Date getPointsDate() {
		return pointsDate;
	}

	public void setPointsDate(Date pointsDate) {
		this.pointsDate = pointsDate;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
