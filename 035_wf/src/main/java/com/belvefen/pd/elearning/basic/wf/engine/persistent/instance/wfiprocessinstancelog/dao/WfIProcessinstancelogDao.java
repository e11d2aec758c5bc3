/*
 * MyBatis mapper interface for the log records: MyBatis supplies its implementation at runtime,
 * and the service layer calls each method one-to-one. The @Param names "ids" and "query" are how
 * the mapped statements refer to those arguments.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelog;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstancelog.service.WfIProcessinstancelogQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface  WfIProcessinstancelogDao {
	void addWfIProcessinstancelog(WfIProcessinstancelog wfIProcessinstancelog);

	void updateWfIProcessinstancelog(WfIProcessinstancelog wfIProcessinstancelog);

	int deleteWfIProcessinstancelog(@Param("ids") String[] ids);

	WfIProcessinstancelog getWfIProcessinstancelog(String instancelogid);
	
	List<WfIProcessinstancelog> listWfIProcessinstancelog(@Param("query") WfIProcessinstancelogQuery query);
}
