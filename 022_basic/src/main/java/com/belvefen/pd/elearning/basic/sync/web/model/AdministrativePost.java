/*
 * Holds one post-holding record as nine String fields, each with a plain getter and setter.
 * Nothing is parsed, checked or derived, and every field reads null until it is set. Under the
 * JavaBeans naming rule these names stay upper case, so getRZJB maps to property RZJB.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;

public class AdministrativePost {

	private String	GH	;//工号,用户工号
	private String	XZZW	;//行政职务
	private String	RZJB	;//任职级别
	private String	RZJBMC	;//任职级别名称
	private String	RZSJ	;//任职时间，格式:yyyyMMdd

	/**
	 * RZJSJ is a String like the rest, with no link to RZSJ, so nothing here checks the order of
	 * the two values.
	 */
	private String RZJSJ;//任职结束时间

	private String	SFXZW	;//是否现职务
	private String	SZDW	;//所在单位
	private String	SZDWMC	;//所在单位名称

	public String getRZJB() {
		return RZJB;
	}

	public void setRZJB(String RZJB) {
		this.RZJB = RZJB;
	}

	public String getRZJBMC() {
		return RZJBMC;
	}

	public void setRZJBMC(String RZJBMC) {
		this.RZJBMC = RZJBMC;
	}

	public String getRZSJ() {
		return RZSJ;
	}

	public void setRZSJ(String RZSJ) {
		this.RZSJ = RZSJ;
	}

	public String getRZJSJ() {
		return RZJSJ;
	}

	public void setRZJSJ(String RZJSJ) {
		this.RZJSJ = RZJSJ;
	}

	public String getSFXZW() {
		return SFXZW;
	}

	public void setSFXZW(String SFXZW) {
		this.SFXZW = SFXZW;
	}

	public String getSZDW() {
		return SZDW;
	}

	public void setSZDW(String SZDW) {
		this.SZDW = SZDW;
	}

	public String getSZDWMC() {
		return SZDWMC;
	}

	public void setSZDWMC(String SZDWMC) {
		this.SZDWMC = SZDWMC;
	}

	public String getGH() {
		return GH;
	}

	public void setGH(String GH) {
		this.GH = GH;
	}

	public String getXZZW() {
		return XZZW;
	}

	public void setXZZW(String XZZW) {
		this.XZZW = XZZW;
	}
}
