/*
 * MyBatis mapper for work lists: two list reads driven by different query types, a single work
 * list looked up by instance id, and the ids of earlier work items.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.dao;

import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkList;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkListByDHMQuery;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkListQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WorkListDao {

	public List<WorkList> listWorkList(@Param("query")WorkListQuery<WorkList> query);

	public List<WorkList> listWorkByDHMList(@Param("query")WorkListByDHMQuery<WorkList> query);

	public WorkList getWorkListByIntancesID(@Param("instanceID")String instanceID);
	
	/**
	 * The statement's results come back as a plain String array of ids for the given id.
	 */
	public String[] getPrevWorkItemIDs(@Param("id")String id);
	
}
