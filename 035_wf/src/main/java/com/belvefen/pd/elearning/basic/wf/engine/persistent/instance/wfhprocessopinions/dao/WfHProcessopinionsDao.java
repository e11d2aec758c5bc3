/*
 * MyBatis mapper for process opinion records: fetch one by id, list by a query object, and look up
 * an instance id from a business id.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.WfHProcessopinions;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfhprocessopinions.service.WfHProcessopinionsQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfHProcessopinionsDao {

	public WfHProcessopinions getWfHProcessopinions(@Param("id") String id);
	
	/**
	 * The query is bound under the name "query".
	 */
	public List<WfHProcessopinions> listWfHProcessopinions(@Param("query") WfHProcessopinionsQuery query);
	
	/**
	 * With a single String result, the mapped statement has to return at most one row.
	 */
	public String findInstanceIDByBID(@Param("bizid") String bizid);
}
