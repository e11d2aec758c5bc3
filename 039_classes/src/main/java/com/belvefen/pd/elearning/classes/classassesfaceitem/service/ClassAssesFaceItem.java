/*
 * Serializable record for one assessment item: its ID, name, score value, owning assessment,
 * enable flag and a score for one user.
 */
package com.belvefen.pd.elearning.classes.classassesfaceitem.service;

import java.io.Serializable;

public class ClassAssesFaceItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String assesItemID;

	private String assesItemName;

	private Double assesItemScore;

	private String classAssesID;

	/**
	 * The service sets this to 1 each time an item is added.
	 */
	private Integer isEnable;

	/**
	 * The portal controller fills this from the caller's first score row for the item and leaves
	 * it null when there is none.
	 */
	private Double userScore;

	public Double getUserScore() {
		return userScore;
	}

	public void setUserScore(Double userScore) {
		this.userScore = userScore;
	}

	public void setAssesItemID(String assesItemID) {
		this.assesItemID = assesItemID;
	}

	public String getAssesItemID() {
		return assesItemID;
	}

	public String getAssesItemName() {
		return this.assesItemName;
	}

	public void setAssesItemName(String assesItemName) {
		this.assesItemName = assesItemName;
	}

	public void setAssesItemScore(Double assesItemScore) {
		this.assesItemScore = assesItemScore;
	}

	public Double getAssesItemScore() {
		return assesItemScore;
	}

	public void setClassAssesID(String classAssesID) {
		this.classAssesID = classAssesID;
	}

	public String getClassAssesID() {
		return classAssesID;
	}

	public Integer getIsEnable() {
		return this.isEnable;
	}

	public void setIsEnable(Integer isEnable) {
		this.isEnable = isEnable;
	}

}
