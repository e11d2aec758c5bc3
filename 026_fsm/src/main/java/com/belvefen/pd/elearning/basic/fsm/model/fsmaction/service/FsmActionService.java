package com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service;

import java.util.List;

/**
 * Service contract over FsmActionDao; the delete returns nothing, so callers cannot tell how many
 * rows went.
 */
public interface FsmActionService {
	
	/**
	 * 添加FsmAction
	 * @param fsmAction FsmAction
	 */
	public void addFsmAction(FsmAction fsmAction);
	
	/**
	 * 更新FsmAction
	 * @param fsmAction FsmAction
	 */	
	public void updateFsmAction(FsmAction fsmAction);
	
	/**
	 * 删除FsmAction
	 * @param fsmActionID FsmAction主键
	 */	
	public void deleteFsmAction(String[] fsmActionID);
	
	/**
	 * 根据主键，获取FsmAction实体
	 * @param fsmActionID FsmAction主键
	 * @return FsmAction
	 */	
	public FsmAction getFsmAction(String fsmActionID);
	
	/**
	 * 分页查询FsmAction列表
	 * @param query 条件信息
	 * @return FsmAction 列表
	 */	
	public List<FsmAction> listFsmAction(FsmActionQuery query);
	
}
