/*
 * Mutable bean that carries one top log row between the controller, the service and the mapper. It
 * holds its own id, a time, a position index and the id of the resource it points to.
 */
package com.belvefen.pd.elearning.basic.resource.resourcetoplog.service;

public class ResourceTopLog {
    

	private String resourceTopLogID;
	private java.util.Date topTime;
	/**
	 * Boxed Integer, so the field stays null when no value is bound or mapped.
	 */
	private Integer topIdx;
	private String resourceID;

	public void setResourceTopLogID(String resourceTopLogID) {
		this.resourceTopLogID = resourceTopLogID;
	}

	public String getResourceTopLogID() {
		return this.resourceTopLogID;
	}

	public void setTopTime(java.util.Date topTime) {
		this.topTime = topTime;
	}

	public java.util.Date getTopTime() {
		return this.topTime;
	}

	public void setTopIdx(Integer topIdx) {
		this.topIdx = topIdx;
	}

	public Integer getTopIdx() {
		return this.topIdx;
	}

	public void setResourceID(String resourceID) {
		this.resourceID = resourceID;
	}

	public String getResourceID() {
		return this.resourceID;
	}

	

}
