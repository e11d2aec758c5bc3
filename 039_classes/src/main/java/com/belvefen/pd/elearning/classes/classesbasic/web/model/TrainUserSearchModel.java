/*
 * Wraps a list of TrainUserComparModel entries. The list starts empty, and setList swaps in the
 * caller's list itself.
 */
package com.belvefen.pd.elearning.classes.classesbasic.web.model;

import java.util.ArrayList;
import java.util.List;

public class TrainUserSearchModel {

	private List<TrainUserComparModel> list = new ArrayList<>();

	public List<TrainUserComparModel> getList() {
		return list;
	}

	public void setList(List<TrainUserComparModel> list) {
		this.list = list;
	}
}
