/*
 * MyBatis mapper for state-operation records: insert, update, batch delete by an array of IDs,
 * fetch one by ID, and list by a query object. The @Param names "ids" and "query" are the names
 * the mapped statements must use to reach those arguments.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.dao;

import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.FsmStateOpt;
import com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service.FsmStateOptQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FsmStateOptDao {

	/**
	 * 新增Fsm状态操作
	 */
	public void addFsmStateOpt(FsmStateOpt fsmStateOpt);

	/**
	 * 更新Fsm状态操作
	 */
	public void updateFsmStateOpt(FsmStateOpt fsmStateOpt);

	/**
	 * 批量删除Fsm状态操作
	 */
	public int deleteFsmStateOpt(@Param("ids") String[] ids);

	/**
	 * 查询Fsm状态操作信息
	 */
	public FsmStateOpt getFsmStateOpt(String id);

	/**
	 * 查询Fsm状态操作信息
	 *
	 */
	public List<FsmStateOpt> listFsmStateOpt(@Param("query") FsmStateOptQuery query);

}
