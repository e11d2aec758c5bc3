package com.belvefen.pd.elearning.classes.suggest.dao;

import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggest;
import com.belvefen.pd.elearning.classes.suggest.service.ClassSuggestQuery;
import com.belvefen.pd.elearning.classes.suggest.service.SuggestReply;
import com.belvefen.pd.elearning.classes.suggest.service.SuggestReplyQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 班级意见 DAO
 */
@Mapper
public interface ClassSuggestDao{
	
	/**
	 * 添加班级意见
	 * @param classSuggest
	 * 
	 */
	void addClassSuggest(ClassSuggest classSuggest);

	/**
	 * 更新班级意见
	 * @param classSuggest
	 */
	void updateClassSuggest(ClassSuggest classSuggest);

	/**
	 * 删除班级意见
	 * @param ids
	 * 
	*/
	int deleteClassSuggest(@Param("ids") String[] ids);

	/**
	 * 获取班级意见
	 * @param id 班级意见标识
	 * @return
	 */
	ClassSuggest getClassSuggest(String id);

	/**
	 * 查询班级意见列表
	 * @param query
	 * @return 班级意见列表
	 */
	List<ClassSuggest> listClassSuggest(@Param("query") ClassSuggestQuery query);
	
	/**
	 * 查询所有班级意见以及回复
	 * @param query
	 * @return 班级意见列表
	 */
	List<SuggestReply> unionSugeRel(@Param("query") SuggestReplyQuery query);
	
}
