/*
 * MyBatis mapper for route rows. Each method runs the statement of the same name, with ids and
 * query as the bound parameter names.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRoute;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmroute.service.WfMRouteQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfMRouteDao {

	void addWfMRoute(WfMRoute wfMRoute);

	void updateWfMRoute(WfMRoute wfMRoute);

	/**
	 * Returns how many rows the delete removed.
	 */
	int deleteWfMRoute(@Param("ids") String[] ids);

	WfMRoute getWfMRoute(String wfMRouteID);

	List<WfMRoute> listWfMRoute(@Param("query") WfMRouteQuery query);

}
