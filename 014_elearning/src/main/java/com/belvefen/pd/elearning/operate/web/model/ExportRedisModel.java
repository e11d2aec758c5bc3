/*
 * Pairs a list of UserLHExportModel rows with a separate size count, as one object for an export
 * result.
 */
package com.belvefen.pd.elearning.operate.web.model;

import java.util.ArrayList;
import java.util.List;

public class ExportRedisModel {
	
	/**
	 * Set independently of modelList, which starts as an empty list, so it need not equal
	 * modelList.size().
	 */
	private Integer dataSize;
	
	private List<UserLHExportModel> modelList = new ArrayList<>();

	public Integer getDataSize() {
		return dataSize;
	}

	public void setDataSize(Integer dataSize) {
		this.dataSize = dataSize;
	}

	public List<UserLHExportModel> getModelList() {
		return modelList;
	}

	public void setModelList(List<UserLHExportModel> modelList) {
		this.modelList = modelList;
	}

}
