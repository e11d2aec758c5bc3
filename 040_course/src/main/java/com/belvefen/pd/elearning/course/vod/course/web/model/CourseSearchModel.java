/*
 * Wraps a list of CourseComparModel items. The list starts empty, so getList returns a list until
 * setList(null) is called.
 */
package com.belvefen.pd.elearning.course.vod.course.web.model;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchModel {
	
	private List<CourseComparModel> list = new ArrayList<>();

	public List<CourseComparModel> getList() {
		return list;
	}

	public void setList(List<CourseComparModel> list) {
		this.list = list;
	}

}
