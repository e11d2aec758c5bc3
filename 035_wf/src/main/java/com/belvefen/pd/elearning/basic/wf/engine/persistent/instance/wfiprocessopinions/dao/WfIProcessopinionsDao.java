/*
 * MyBatis mapper for process opinion records: insert, update, batch delete by ID, fetch by ID, and
 * list filtered by a query object. The @Param names "ids" and "query" are the names the mapped
 * statements use to reach those arguments.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessopinions.service.WfIProcessopinionsQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * MyBatis builds the implementation that is injected into the service. The delete returns the
 * affected row count, which the service drops.
 */
@Mapper
public interface WfIProcessopinionsDao{
	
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
	 * @param ids
	 * @return
	 */
	public int deleteWfIProcessopinions(@Param("ids") String[] ids);
	
	/**
	 * 根据ID查询WfIProcessopinions
	 * @param wfIProcessopinionsID
	 * @return
	 */
	public WfIProcessopinions getWfIProcessopinions(String wfIProcessopinionsID);

	/**
	 *查询WfIProcessopinions列表
	 * @param wfIProcessopinionsQuery
	 * @return
	 */
	public List<WfIProcessopinions> listWfIProcessopinions(@Param("query") WfIProcessopinionsQuery wfIProcessopinionsQuery);
	
}
