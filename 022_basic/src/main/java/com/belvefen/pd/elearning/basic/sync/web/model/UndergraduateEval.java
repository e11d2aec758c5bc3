/*
 * Bean of eleven String fields, an id and ten upper-case columns, with a getter and setter for
 * each and no checks, parsing or derived values.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;

/**
 * The class has no equals or hashCode override, so two records with the same values are still
 * distinct objects in sets and maps.
 */
public class UndergraduateEval {

	private String id;
	private String DFDM;
	private String XN;
	private String XQ;
	private String KCDM;
	private String GH;
	private String PJSJ;
	private String YXZC;
	private String BZZC;
	/**
	 * Like every field here, FS is stored exactly as it is passed, so a null or empty value
	 * reaches callers unchanged.
	 */
	private String FS;
	private String PJLC;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDFDM() {
		return DFDM;
	}

	public void setDFDM(String DFDM) {
		this.DFDM = DFDM;
	}

	public String getXN() {
		return XN;
	}

	public void setXN(String XN) {
		this.XN = XN;
	}

	public String getXQ() {
		return XQ;
	}

	public void setXQ(String XQ) {
		this.XQ = XQ;
	}

	public String getKCDM() {
		return KCDM;
	}

	public void setKCDM(String KCDM) {
		this.KCDM = KCDM;
	}

	public String getGH() {
		return GH;
	}

	public void setGH(String GH) {
		this.GH = GH;
	}

	public String getPJSJ() {
		return PJSJ;
	}

	public void setPJSJ(String PJSJ) {
		this.PJSJ = PJSJ;
	}

	public String getYXZC() {
		return YXZC;
	}

	public void setYXZC(String YXZC) {
		this.YXZC = YXZC;
	}

	public String getBZZC() {
		return BZZC;
	}

	public void setBZZC(String BZZC) {
		this.BZZC = BZZC;
	}

	public String getFS() {
		return FS;
	}

	public void setFS(String FS) {
		this.FS = FS;
	}

	public String getPJLC() {
		return PJLC;
	}

	public void setPJLC(String PJLC) {
		this.PJLC = PJLC;
	}
}
