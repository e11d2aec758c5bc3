/*
 * MyBatis mapper for WfIProcessinstance rows with the same create, update, delete, lookup and list
 * shape as the other mapper, plus one lookup of an instance id by bizid.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstanceQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfIProcessinstanceDao {

	void addWfIProcessinstance(WfIProcessinstance wfiProcessinstance);

	void updateWfIProcessinstance(WfIProcessinstance wfiProcessinstance);

	int deleteWfIProcessinstance(@Param("ids") String[] ids);

	WfIProcessinstance getWfIProcessinstance(String id);

	List<WfIProcessinstance> listWfIProcessinstance(@Param("query")WfIProcessinstanceQuery query);

	/**
	 * The argument reaches the SQL under the name bizid, and when no row matches, MyBatis returns
	 * null.
	 */
	String findInstanceIDByBID(@Param("bizid")String bizID);
    
}
