package com.belvefen.pd.elearning.classes.suggest.dao;

import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReply;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestReplyQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 班级意见回复 DAO
 */
@Mapper
public interface ClassSuggestReplyDao{
	
	/**
	 * 添加班级意见回复
	 * @param classSuggestReply
	 * 
	 */
	void addClassSuggestReply(ClassSuggestReply classSuggestReply);

	/**
	 * 更新班级意见回复
	 * @param classSuggestReply
	 */
	void updateClassSuggestReply(ClassSuggestReply classSuggestReply);

	/**
	 * 删除班级意见回复
	 * @param ids
	 * 
	*/
	int deleteClassSuggestReply(@Param("ids") String[] ids);

	/**
	 * 获取班级意见回复
	 * @param id 班级意见回复标识
	 * @return
	 */
	ClassSuggestReply getClassSuggestReply(String id);

	/**
	 * 查询班级意见回复列表
	 * @param query
	 * @return 班级意见回复列表
	 */
	List<ClassSuggestReply> listClassSuggestReply(@Param("query") ClassSuggestReplyQuery query);
	
}
