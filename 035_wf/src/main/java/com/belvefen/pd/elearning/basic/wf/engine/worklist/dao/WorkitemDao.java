/*
 * MyBatis mapper with one read that lists work items matching a WorkitemQuery, passed to the
 * statement as query.
 */
package com.belvefen.pd.elearning.basic.wf.engine.worklist.dao;

import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.Workitem;
import com.belvefen.pd.elearning.basic.wf.engine.worklist.service.WorkitemQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WorkitemDao {

	public List<Workitem> listWorkitem(@Param("query") WorkitemQuery query);

}
