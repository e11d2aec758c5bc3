package com.belvefen.pd.elearning.check.checktarget.dao;

import com.belvefen.pd.elearning.check.checktarget.service.CheckTarget;
import com.belvefen.pd.elearning.check.checktarget.service.CheckTargetQuery;
import com.belvefen.pd.elearning.check.checktarget.web.model.CheckTargetModel;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 考核指标Dao接口
 */
@Mapper
public interface CheckTargetDao {

	/**
	 * 增加 考核指标对象
	 * 
	 * @param checkTarget
	 */
	void addCheckTarget(CheckTarget checkTarget);

	/**
	 * 更新 考核指标对象
	 * 
	 * @param checkTarget
	 */
	void updateCheckTarget(CheckTarget checkTarget);

	/**
	 * 根据考核指标ID删除考核指标
	 *
	 * @param ids
	 *            考核指标ID数组
	 */
	int deleteCheckTarget(@Param("ids") String[] ids);

	/**
	 * 根据考核指标ID查询考核指标实体对象
	 *
	 * @param checkTargetId
	 * 			考核指标ID
	 * @return 查询出的考核指标实体对象
	 */
	CheckTarget getCheckTarget(String checkTargetId);

	/**
	 * 根据查询条件分页查询考核指标列表
	 * @param query 查询参数封装对象
	 * @return  查询出的考核指标列表
	 */
	List<CheckTarget> listCheckTarget(@Param("query") CheckTargetQuery<CheckTarget> query);

	/**
	 * Lists targets as CheckTargetModel rows rather than plain CheckTarget, under the same query
	 * wrapper; the row shape comes from the mapper statement.
	 */
	List<CheckTargetModel> listCheckTargetWithObjs(@Param("query") CheckTargetQuery<CheckTargetModel> query);

    /**
     * Looks up the single target of one check by its code; the service treats a null result as no
     * existing row for that pair.
     */
    CheckTarget getTargetByCheckIDAndCode(@Param("checkID") String checkID, @Param("targetCode") String targetCode);
}
