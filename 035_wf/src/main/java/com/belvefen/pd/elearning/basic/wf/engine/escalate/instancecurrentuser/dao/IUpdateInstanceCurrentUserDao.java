/*
 * MyBatis mapper used by DelUserOnCompleteAfterEvent: one query lists an instance's task users,
 * the other writes a comma-joined participant string back for that instance.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.instancecurrentuser.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfitaskuser.service.WfITaskuser;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IUpdateInstanceCurrentUserDao {
    public List<WfITaskuser> listWfIActiveTaskuser(String instanceid);
    public void updateActiveTaskuser(@Param("instanceid")String instanceid,@Param("currentpaticipants")String currentpaticipants);
}
