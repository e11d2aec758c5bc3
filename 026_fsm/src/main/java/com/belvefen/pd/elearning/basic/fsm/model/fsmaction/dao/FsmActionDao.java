package com.belvefen.pd.elearning.basic.fsm.model.fsmaction.dao;

import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.FsmAction;
import com.belvefen.pd.elearning.basic.fsm.model.fsmaction.service.FsmActionQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FsmActionDao {
	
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
	public int deleteFsmAction(@Param("ids")String[] fsmActionID);
	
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
	public List<FsmAction> listFsmAction(@Param("query")FsmActionQuery query);
	
}
