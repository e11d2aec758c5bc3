/*
 * Plain row holder for one evaluation record, with every column kept as a String and given its own
 * getter and setter. The service parses fs into a number for averaging, so a non-empty fs must be
 * numeric text; an empty or null fs is skipped there.
 */
package com.belvefen.pd.elearning.undergraduateeval.service;

public class UndergraduateEval{
	private String id;
	private String dfdm;
	private String xn;
	private String xq;
	private String kcdm;
	private String gh;
	private String pjsj;
	private String yxzc;
	private String bzzc;
	/**
	 * Read by UndergraduateEvalServiceImpl through Double.valueOf, which throws
	 * NumberFormatException on text that is not a number.
	 */
	private String fs;
	private String pjlc;

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setDfdm(String dfdm){
		this.dfdm = dfdm;
	}

	public String getDfdm(){
		return dfdm;
	}

	public void setXn(String xn){
		this.xn = xn;
	}

	public String getXn(){
		return xn;
	}

	public void setXq(String xq){
		this.xq = xq;
	}

	public String getXq(){
		return xq;
	}

	public void setKcdm(String kcdm){
		this.kcdm = kcdm;
	}

	public String getKcdm(){
		return kcdm;
	}

	public void setGh(String gh){
		this.gh = gh;
	}

	public String getGh(){
		return gh;
	}

	public void setPjsj(String pjsj){
		this.pjsj = pjsj;
	}

	public String getPjsj(){
		return pjsj;
	}

	public void setYxzc(String yxzc){
		this.yxzc = yxzc;
	}

	public String getYxzc(){
		return yxzc;
	}

	public void setBzzc(String bzzc){
		this.bzzc = bzzc;
	}

	public String getBzzc(){
		return bzzc;
	}

	public void setFs(String fs){
		this.fs = fs;
	}

	public String getFs(){
		return fs;
	}

	public void setPjlc(String pjlc){
		this.pjlc = pjlc;
	}

	public String getPjlc(){
		return pjlc;
	}
}
