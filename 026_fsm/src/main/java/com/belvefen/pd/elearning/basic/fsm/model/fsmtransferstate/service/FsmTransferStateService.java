/*
 * Service contract for state-transition records that offers the mapper's five operations. Batch
 * delete returns void here, so the mapper's affected-row count is not passed on to callers.
 */
package com.belvefen.pd.elearning.basic.fsm.model.fsmtransferstate.service;

import java.util.List;

public interface FsmTransferStateService {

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
	public void deleteFsmTransferState(String[] fsmTransferStateIds);

	/**
	 * 查询Fsm状态转换信息
	 */
	public FsmTransferState getFsmTransferState(String fsmTransferStateId);

	/**
	 * 查询Fsm状态转换信息
	 */
	public List<FsmTransferState> listFsmTransferState(FsmTransferStateQuery query);

}
