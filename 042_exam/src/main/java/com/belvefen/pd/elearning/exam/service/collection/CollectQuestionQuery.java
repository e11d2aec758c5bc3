/*
 * Carries the paging fields inherited from Query plus a category ID, and is passed with a user ID
 * to the service's list method to select that user's favorites.
 */
package com.belvefen.pd.elearning.exam.service.collection;

import com.belvefen.kcloud.core.service.Query;

/**
 * 该类用于封装收藏题目相关的查询条件，其中包括了继承自Query类中分页信息
 */
public class CollectQuestionQuery extends Query<CollectQuestion> {

	/**
	 * 按分类查询收藏列表时使用的分类ID
	 */
	private String searchCategoryID;

	public String getSearchCategoryID() {
		return searchCategoryID;
	}

	public void setSearchCategoryID(String searchCategoryID) {
		this.searchCategoryID = searchCategoryID;
	}

}
