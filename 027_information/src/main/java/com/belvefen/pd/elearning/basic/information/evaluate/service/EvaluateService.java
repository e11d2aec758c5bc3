/*
 * Contract the controllers use for evaluation storage and lookup. EvaluateServiceImpl passes six
 * of these methods straight to EvaluateDao. It also adds user details to the results of
 * listEvaluateModel.
 */
package com.belvefen.pd.elearning.basic.information.evaluate.service;

import com.belvefen.pd.elearning.basic.information.evaluate.web.model.EvaluateModel;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EvaluateService {

	/**
	 * 添加评价
	 */
	public void addEvaluate(Evaluate evaluate) ;

	/**
	 * 修改评价
	 */
	public void updateEvaluate(Evaluate evaluate) ;

	/**
	 * 批量删除评价
	 */
	public void deleteEvaluate(String[] ids) ;

	/**
	 * 获取评价
	 * @return
	 */
	public Evaluate getEvaluate(String evaluateID) ;

	/**
	 * 查询评价列表
	 * @return
	 */
	public List<Evaluate> listEvaluate(EvaluateQuery<Evaluate> query);


	/**
	 * 根据来源ID分组查询评分
	 * @return
	 */
	public List<Evaluate> listGroupBySourceID(@Param("query") EvaluateQuery<Evaluate> query);

	/**
	 * Unlike listEvaluate, this returns view models whose name, user name, unit and rank come from
	 * the user service.
	 */
	public List<EvaluateModel> listEvaluateModel(@Param("query") EvaluateQuery<EvaluateModel> query);
}
