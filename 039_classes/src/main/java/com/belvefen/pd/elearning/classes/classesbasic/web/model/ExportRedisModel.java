/*
 * Bundles export rows with a separate count. Nothing here ties dataSize to the list's size.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web.model;

import java.util.ArrayList;
import java.util.List;

public class ExportRedisModel {

	private Integer dataSize;
	/**
	 * Starts as an empty list, so callers can add rows without a null check unless setModelList is
	 * given null.
	 */
	private List<TrainUserExportModel> modelList = new ArrayList<>();

	public Integer getDataSize() {
		return dataSize;
	}

	public void setDataSize(Integer dataSize) {
		this.dataSize = dataSize;
	}

	public List<TrainUserExportModel> getModelList() {
		return modelList;
	}

	public void setModelList(List<TrainUserExportModel> modelList) {
		this.modelList = modelList;
	}
}
