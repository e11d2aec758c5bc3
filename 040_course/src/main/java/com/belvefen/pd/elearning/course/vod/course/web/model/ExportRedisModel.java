/*
 * Bundles course export rows with a separate dataSize count. dataSize is set on its own and is not
 * computed from modelList, which starts empty.
 */
package com.belvefen.pd.elearning.course.vod.course.web.model;

import java.util.ArrayList;
import java.util.List;

public class ExportRedisModel {
	
	private Integer dataSize;
	
	private List<CourseExportModel> modelList = new ArrayList<>();

	public Integer getDataSize() {
		return dataSize;
	}

	public void setDataSize(Integer dataSize) {
		this.dataSize = dataSize;
	}

	public List<CourseExportModel> getModelList() {
		return modelList;
	}

	public void setModelList(List<CourseExportModel> modelList) {
		this.modelList = modelList;
	}


}
