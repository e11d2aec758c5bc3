/*
 * MyBatis mapper for escalation rows: insert, update, batch delete, fetch by id, list by query and
 * list by task ids, each bound by method name to a mapped statement.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalate;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtaskescalate.service.WfMTaskescalateQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfMTaskescalateDao {
	
	public void addWfMTaskescalate(WfMTaskescalate wfMTaskescalate);
	
	public void updateWfMTaskescalate(WfMTaskescalate wfMTaskescalate);
	
	/**
	 * Returns the affected row count, and the array reaches the statement under the name ids.
	 */
	public int deleteWfMTaskescalate(@Param("ids")String[] ids);
	
	public WfMTaskescalate getWfMTaskescalate(String wfMTaskescalateID);
	
	public List<WfMTaskescalate> listWfMTaskescalate(@Param("query")WfMTaskescalateQuery query);
	
	public List<WfMTaskescalate> listWfMTaskescalateByTaskIDs(@Param("taskIDs")String[] taskIDs);
	
}
