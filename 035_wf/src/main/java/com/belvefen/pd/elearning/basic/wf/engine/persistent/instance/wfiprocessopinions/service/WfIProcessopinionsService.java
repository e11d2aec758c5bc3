/*
 * Service contract for process opinion records, called by the controller and implemented by a
 * class that forwards each call to the MyBatis mapper. Unlike the mapper, delete returns nothing,
 * so callers cannot learn how many rows were removed.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service;

import java.util.List;

public interface WfIProcessopinionsService{
	
	/**
	 * 添加WfIProcessopinions
	 * @param wfIProcessopinions
	 */
	public void addWfIProcessopinions(WfIProcessopinions wfIProcessopinions);
	
	/**
	 * 更新WfIProcessopinions
	 * @param wfIProcessopinions
	 */
	public void updateWfIProcessopinions(WfIProcessopinions wfIProcessopinions);
	
	/**
	 * 根据ID批量删除WfIProcessopinions
	 * @param wfIProcessopinionsID
	 */
	public void deleteWfIProcessopinions(String[] wfIProcessopinionsID);
	
	/**
	 * 根据ID查询WfIProcessopinions
	 * @param wfIProcessopinionsID
	 * @return
	 */
	public WfIProcessopinions getWfIProcessopinions(String wfIProcessopinionsID);
	
	/**
	 * 根据查询条件查询满足要求的WfIProcessopinions信息
	 * @param wfIProcessopinionsQuery
	 * @return
	 */
	public List<WfIProcessopinions> listWfIProcessopinions(WfIProcessopinionsQuery wfIProcessopinionsQuery);
	
}
