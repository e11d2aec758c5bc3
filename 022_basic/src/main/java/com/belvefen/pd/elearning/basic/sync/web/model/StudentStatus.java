/*
 * Flat bean of fourteen String fields, a lower-case id followed by upper-case columns, each read
 * and written through a plain getter and setter. No value is parsed, trimmed or validated, so
 * every field is null until it is set and any format rules are left to callers.
 */
package com.belvefen.pd.elearning.basic.sync.web.model;

/**
 * The class does not override equals or hashCode, so two instances with the same values are still
 * distinct objects in sets and maps.
 */
public class StudentStatus {
	private String id;
	private String XH;
	private String XM;
	private String SZYX;
	private String SZYXMC;
	private String DSH;
	/**
	 * RXNY and BYNY are plain Strings, and nothing checks any order between them.
	 */
	private String RXNY;
	private String BYNY;
	private String SFZX;
	private String SFYX;
	private String SFZJ;
	private String XSLB;
	private String XSLBMC;
	/**
	 * GCSJ, like RXNY and BYNY, is a String, so any ordering of these values is string ordering
	 * unless a caller parses them.
	 */
	private String GCSJ;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getXH() {
		return XH;
	}

	public void setXH(String XH) {
		this.XH = XH;
	}

	public String getXM() {
		return XM;
	}

	public void setXM(String XM) {
		this.XM = XM;
	}

	public String getSZYX() {
		return SZYX;
	}

	public void setSZYX(String SZYX) {
		this.SZYX = SZYX;
	}

	public String getSZYXMC() {
		return SZYXMC;
	}

	public void setSZYXMC(String SZYXMC) {
		this.SZYXMC = SZYXMC;
	}

	public String getDSH() {
		return DSH;
	}

	public void setDSH(String DSH) {
		this.DSH = DSH;
	}

	public String getRXNY() {
		return RXNY;
	}

	public void setRXNY(String RXNY) {
		this.RXNY = RXNY;
	}

	public String getBYNY() {
		return BYNY;
	}

	public void setBYNY(String BYNY) {
		this.BYNY = BYNY;
	}

	public String getSFZX() {
		return SFZX;
	}

	public void setSFZX(String SFZX) {
		this.SFZX = SFZX;
	}

	public String getSFYX() {
		return SFYX;
	}

	public void setSFYX(String SFYX) {
		this.SFYX = SFYX;
	}

	public String getSFZJ() {
		return SFZJ;
	}

	public void setSFZJ(String SFZJ) {
		this.SFZJ = SFZJ;
	}

	public String getXSLB() {
		return XSLB;
	}

	public void setXSLB(String XSLB) {
		this.XSLB = XSLB;
	}

	public String getXSLBMC() {
		return XSLBMC;
	}

	public void setXSLBMC(String XSLBMC) {
		this.XSLBMC = XSLBMC;
	}

	public String getGCSJ() {
		return GCSJ;
	}

	public void setGCSJ(String GCSJ) {
		this.GCSJ = GCSJ;
	}
}
