package com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.dao;

import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModel;
import com.belvefen.pd.elearning.basic.fsm.model.fsmmodel.service.FsmModelQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface FsmModelDao {
	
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
	public int deleteFsmModel(@Param("ids")String[] fsmModelID);
	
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
	public List<FsmModel> listFsmModel(@Param("query")FsmModelQuery query);
	
}
