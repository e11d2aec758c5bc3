package com.belvefen.pd.elearning.classes.suggest.service;

import java.util.List;

/**
 * 班级意见回复
 */
public interface ClassSuggestReplyService{
	/**
	 * 增加班级意见回复
	 * @param classSuggestReply 班级意见回复
	 */
	void addClassSuggestReply(ClassSuggestReply classSuggestReply);
	/**
	 * 修改班级意见回复
	 * @param classSuggestReply 班级意见回复
	 */
	void updateClassSuggestReply(ClassSuggestReply classSuggestReply);
	/**
	 * 删除班级意见回复
	 * @param ids 班级意见回复Id
	 */
	void deleteClassSuggestReply(String[] ids);
	/**
	 * 获取班级意见回复
	 * @param id 班级意见回复标识
	 * @return 班级意见回复，返回null表示不存在
	 */
	ClassSuggestReply getClassSuggestReply(String id);

	/**
	 * 查询班级意见回复列表
	 * @param query 查询条件
	 * @return 班级意见回复列表
	 */
	List<ClassSuggestReply> listClassSuggestReply(ClassSuggestReplyQuery query);


	
}
