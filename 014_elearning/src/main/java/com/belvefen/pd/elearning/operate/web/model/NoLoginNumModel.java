/*
 * Holds two head counts, a total and a count of those who have not logged in; nothing here keeps
 * the second below the first.
 */
package com.belvefen.pd.elearning.operate.web.model;

public class NoLoginNumModel {

	private Integer allPerNum;
	
	private Integer noLoginPerNum;

	public Integer getAllPerNum() {
		return allPerNum;
	}

	public void setAllPerNum(Integer allPerNum) {
		this.allPerNum = allPerNum;
	}

	public Integer getNoLoginPerNum() {
		return noLoginPerNum;
	}

	public void setNoLoginPerNum(Integer noLoginPerNum) {
		this.noLoginPerNum = noLoginPerNum;
	}
	
	
}
