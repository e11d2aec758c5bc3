package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service;

import java.util.List;

public interface WfIProcessinstancelogService {

	/**
	 * 添加KWfIProcessinstancelog
	 * @param wfIProcessinstancelog wfIProcessinstancelog
	 */
	void addWfIProcessinstancelog(WfIProcessinstancelog wfIProcessinstancelog);

	/**
	 * 更新Wf_i_processinstancelog
	 * @param wfIProcessinstancelog wfIProcessinstancelog
	 */
	public void updateWfIProcessinstancelog(WfIProcessinstancelog wfIProcessinstancelog);

	/**
	 * 根据ID批量删除Wf_i_processinstancelog
	 * @param wfIProcessinstancelogID wfIProcessinstancelog ID
	 */
	public void deleteWfIProcessinstancelog(String[] wfIProcessinstancelogID);
	
	/**
	 * 根据Wf_i_processinstancelog ID获取Wf_i_processinstancelog
	 * @param id
	 * @return WfIProcessinstancelog
	 */
	WfIProcessinstancelog getWfIProcessinstancelog(String id);
	
	/**
	 * 根据条件查询Wf_i_processinstancelog
	 * @param query 查询条件Query
	 * @return List<Wf_i_processinstancelog>
	 */ 
	List<WfIProcessinstancelog> listWfIProcessinstancelog(WfIProcessinstancelogQuery query);
	
}
