/*
 * Service contract for state-operation records that mirrors the mapper's five operations, except
 * that batch delete returns nothing, so callers never see how many rows were removed.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmstateopt.service;

import java.util.List;

public interface FsmStateOptService {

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
	public void deleteFsmStateOpt(String[] fsmStateOptIds);

	/**
	 * 查询Fsm状态操作信息
	 */
	public FsmStateOpt getFsmStateOpt(String fsmStateOptId);

	/**
	 * 查询Fsm状态操作信息
	 */
	public List<FsmStateOpt> listFsmStateOpt(FsmStateOptQuery query);

}
