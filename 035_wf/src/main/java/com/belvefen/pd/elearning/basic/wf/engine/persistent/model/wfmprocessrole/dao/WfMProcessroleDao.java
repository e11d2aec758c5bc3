/*
 * MyBatis mapper for process-role rows: each method is bound to the mapped statement of the same
 * name, and the two @Param names, ids and query, are the names those statements must use.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessrole;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmprocessrole.service.WfMProcessroleQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfMProcessroleDao {

	void addWfMProcessrole(WfMProcessrole wfMProcessrole);

	void updateWfMProcessrole(WfMProcessrole wfMProcessrole);

	/**
	 * Returns the number of rows the delete statement reports. The service discards that count.
	 */
	int deleteWfMProcessrole(@Param("ids") String[] ids);

	WfMProcessrole getWfMProcessrole(String wfMProcessroleID);

	List<WfMProcessrole> listWfMProcessrole(@Param("query") WfMProcessroleQuery query);

}
