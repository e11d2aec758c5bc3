package com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service;

import java.util.List;

/**
 * Service contract over FsmModelDao; the delete returns nothing, so callers cannot see the
 * affected count.
 */
public interface FsmModelService {
	
	/**
	 * 添加FsmModel
	 * @param fsmModel FsmModel
	 */
	public void addFsmModel(FsmModel fsmModel);
	
	/**
	 * 更新FsmModel
	 * @param fsmModel FsmModel
	 */	
	public void updateFsmModel(FsmModel fsmModel);
	
	/**
	 * 删除FsmModel
	 * @param fsmModelID FsmModel主键
	 */	
	public void deleteFsmModel(String[] fsmModelID);
	
	/**
	 * 根据主键，获取FsmModel实体
	 * @param fsmModelID FsmModel主键
	 * @return FsmModel
	 */	
	public FsmModel getFsmModel(String fsmModelID);
	
	/**
	 * 分页查询FsmModel列表
	 * @param query 条件信息
	 * @return FsmModel 列表
	 */	
	public List<FsmModel> listFsmModel(FsmModelQuery query);
	
}
