/*
 * MyBatis mapper for state-transition records, with the same five operations as the
 * state-operation mapper: insert, update, batch delete by an ID array returning the affected row
 * count, fetch by ID, and list by query. The mapped statements must refer to the arguments by the
 * @Param names "ids" and "query".
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.dao;

import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.FsmTransferState;
import com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service.FsmTransferStateQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FsmTransferStateDao {

	/**
	 * 新增Fsm状态转换
	 */
	public void addFsmTransferState(FsmTransferState fsmTransferState);

	/**
	 * 更新Fsm状态转换
	 */
	public void updateFsmTransferState(FsmTransferState fsmTransferState);

	/**
	 * 批量删除Fsm状态转换
	 */
	public int deleteFsmTransferState(@Param("ids") String[] ids);

	/**
	 * 查询Fsm状态转换信息
	 */
	public FsmTransferState getFsmTransferState(String id);

	/**
	 * 查询Fsm状态转换信息
	 *
	 */
	public List<FsmTransferState> listFsmTransferState(@Param("query") FsmTransferStateQuery query);

}
