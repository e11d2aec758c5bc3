/*
 * MyBatis mapper for creating, updating, deleting and loading process instance rows. It is typed
 * with the administration-package WfIProcessinstance, not the persistent-package class that
 * InstanceDao returns.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.dao;

import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WfIProcessinstanceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ProcessinstanceDao {

	void addWfIProcessinstance(WfIProcessinstance wfiprocessinstance);

	void updateWfIProcessinstance(WfIProcessinstance wfiprocessinstance);

	/**
	 * The id array is bound as "ids" for the mapped delete. The returned int is the row count that
	 * statement reports.
	 */
	int deleteWfIProcessinstance(@Param("ids") String[] ids);

	WfIProcessinstance getWfIProcessinstance(String instanceId);

	List<WfIProcessinstance> listWfIProcessinstance(@Param("query")WfIProcessinstanceQuery query);
	
}
