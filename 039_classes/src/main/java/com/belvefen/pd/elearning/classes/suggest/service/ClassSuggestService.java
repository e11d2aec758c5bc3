package com.belvefen.pd.elearning.classes.suggest.service;

import java.util.List;

/**
 * 班级意见
 */
public interface ClassSuggestService{
	/**
	 * 增加班级意见
	 * @param classSuggest 班级意见
	 */
	void addClassSuggest(ClassSuggest classSuggest);
	/**
	 * 修改班级意见
	 * @param classSuggest 班级意见
	 */
	void updateClassSuggest(ClassSuggest classSuggest);
	/**
	 * 删除班级意见
	 * @param ids 班级意见Id
	 */
	void deleteClassSuggest(String[] ids);
	/**
	 * 获取班级意见
	 * @param id 班级意见标识
	 * @return 班级意见，返回null表示不存在
	 */
	ClassSuggest getClassSuggest(String id);

	/**
	 * 查询班级意见列表
	 * @param query 查询条件
	 * @return 班级意见列表
	 */
	List<ClassSuggest> listClassSuggest(ClassSuggestQuery query);
	
	/**
	 * 查询班级意见以及回复列表
	 * @param query 查询条件
	 * @return 班级意见以及回复列表
	 */
	List<SuggestReply> unionSugeRel(SuggestReplyQuery query);


	
}
