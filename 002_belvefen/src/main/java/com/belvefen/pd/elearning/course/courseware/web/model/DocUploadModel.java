/*
 * Extends UploadModel with a page count and an async ID. The three-argument constructor turns an
 * existing UploadModel into this form by copying its properties.
 */
package com.belvefen.pd.elearning.course.courseware.web.model;

import org.springframework.beans.BeanUtils;

public class DocUploadModel extends UploadModel {
	
	public DocUploadModel() {
	
	}
	public DocUploadModel(UploadModel bean, int pages, String asyncId) {
		BeanUtils.copyProperties(bean, this);
		// Assigned after the copy, so the given arguments win over anything copied by property
		// name.
		this.pages = pages;
		this.asyncId = asyncId;
	}

	private int pages;
	private String asyncId;

	public int getPages() {
		return pages;
	}
	public void setPages(int pages) {
		this.pages = pages;
	}
	public String getAsyncId() {
		return asyncId;
	}
	public void setAsyncId(String asyncId) {
		this.asyncId = asyncId;
	}
	
}
