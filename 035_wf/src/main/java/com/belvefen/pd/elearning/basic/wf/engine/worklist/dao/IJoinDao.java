/*
 * MyBatis mapper that lists process instance rows matching an IJoinQuery, which the mapped
 * statement receives under the name query.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.IJoinQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IJoinDao {
	
	public List<WfIProcessinstance> listIJoin(@Param("query")IJoinQuery query);
	
}
