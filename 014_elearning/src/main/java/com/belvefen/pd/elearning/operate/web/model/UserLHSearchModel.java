/*
 * Wraps a list of UserLHComparModel entries; it starts empty, so getList returns null only after
 * setList(null).
 */
package com.belvefen.pd.elearning.operate.web.model;

import java.util.ArrayList;
import java.util.List;

public class UserLHSearchModel{
	
	private List<UserLHComparModel> list = new ArrayList<>();


	public List<UserLHComparModel> getList() {
		return list;
	}

	public void setList(List<UserLHComparModel> list) {
		this.list = list;
	}

}
