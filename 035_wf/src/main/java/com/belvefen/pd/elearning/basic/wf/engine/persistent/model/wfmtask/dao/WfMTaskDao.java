/*
 * Declares the MyBatis mapper for task rows, whose implementation MyBatis supplies. Its SQL refers
 * to the array as ids and the filter object as query through the @Param names.
 */
package com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTask;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.model.wfmtask.service.WfMTaskQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface WfMTaskDao {

	void addWfMTask(WfMTask wfMTask);

	void updateWfMTask(WfMTask wfMTask);

	int deleteWfMTask(@Param("ids") String[] ids);

	WfMTask getWfMTask(String id);

	List<WfMTask> listWfMTask(@Param("query")WfMTaskQuery query);
}
