/*
 * MyBatis mapper that fetches a WfIWorknode by instance id and task code; the Java argument
 * instance_id is bound as instanceid.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworknode.service.WfIWorknode;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ISynNodeDao {
	WfIWorknode getActiveSynNode(@Param("instanceid") String instance_id, @Param("taskcode") String taskcode);
}
