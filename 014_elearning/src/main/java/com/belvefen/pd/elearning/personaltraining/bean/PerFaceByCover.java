/*
 * Serializable row pairing a coverage type code with its learning-hours figure; the service fills
 * it with type 1, 2 or 3 and a two-decimal string.
 */
package com.belvefen.pd.elearning.personaltraining.bean;

import java.io.Serializable;

public class PerFaceByCover implements Serializable{
    private static final long serialVersionUID = 1L;
	private Integer coverType;
	private String leaNum;
	public Integer getCoverType() {
		return coverType;
	}
	public void setCoverType(Integer coverType) {
		this.coverType = coverType;
	}
	public String getLeaNum() {
		return leaNum;
	}
	public void setLeaNum(String leaNum) {
		this.leaNum = leaNum;
	}
}
