/*
 * MyBatis mapper interface for workitem node rows, whose implementation MyBatis supplies at
 * runtime. The @Param names let the mapped statements refer to their arguments as ids and query.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknode;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknodeQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfIWorknodeDao {

	void addWfIWorknode(WfIWorknode wfIWorknode);

	void updateWfIWorknode(WfIWorknode wfIWorknode);

	/**
	 * MyBatis fills the int result with the number of affected rows.
	 */
	int deleteWfIWorknode(@Param("ids") String[] ids);

	WfIWorknode getWfIWorknode(String wfIWorknodeID);

	List<WfIWorknode> listWfIWorknode(@Param("query") WfIWorknodeQuery query);

}
