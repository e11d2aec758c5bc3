/*
 * MyBatis mapper for work item rows. It marks a participant active on an item, loads an instance's
 * items, records completion with a route code and participant, and lists the items of a work node.
 * Each argument reaches the SQL under the name in its @Param.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiworkitem.service.WfIWorkitem;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IUpdateWorkItemUserDao {
	void updateWorkItemUserActive(@Param("workitemid")String workitemid,@Param("participantid")String participantid);
	List<WfIWorkitem> loadUserRoleMap(@Param("instanceid")String instanceid);
	int completeWorkItem(@Param("routecode")String routecode,@Param("participantid")String participantid,@Param("participantname")String participantname,@Param("workitemid")String workitemid);
	List<WfIWorkitem>  getSynWorkitem(@Param("worknodeid") String worknode);
}
