/*
 * Bean with three String fields, id, BJDM and GH, each null until its setter runs; the setters
 * store values unchecked.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;

public class HeadMaster {
	private String id;
	private String BJDM;
	private String GH;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBJDM() {
		return BJDM;
	}

	public void setBJDM(String BJDM) {
		this.BJDM = BJDM;
	}

	public String getGH() {
		return GH;
	}

	public void setGH(String GH) {
		this.GH = GH;
	}
}
