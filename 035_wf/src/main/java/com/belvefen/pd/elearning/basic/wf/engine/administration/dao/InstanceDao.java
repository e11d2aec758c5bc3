/*
 * MyBatis mapper for reading process instances, work items and task users. It has no insert,
 * update or delete methods. Each list method binds its InstanceQuery under the name "query", so
 * the mapped SQL must read filters through that prefix, such as query.searchProcessName.
 * getInstance takes a single unannotated id.
 */
package com.belvefen.pd.elearning.basic.wf.engine.administration.dao;

import com.belvefen.pd.elearning.basic.wf.engine.administration.service.InstanceQuery;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.TaskUser;
import com.belvefen.pd.elearning.basic.wf.engine.administration.service.WorkItem;
import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfiprocessinstance.service.WfIProcessinstance;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface InstanceDao {

    List<WfIProcessinstance> listWfIProcessinstance(@Param("query") InstanceQuery<WfIProcessinstance> query);

    /**
     * The query is a raw InstanceQuery here and in listWorkItemHistory, so any type argument is
     * accepted. The result type is fixed by the declared List<WorkItem>.
     */
    List<WorkItem> listWorkItem(@Param("query") InstanceQuery query);

    List<WorkItem> listWorkItemHistory(@Param("query") InstanceQuery query);

    /**
     * With one unannotated parameter, MyBatis lets the mapped statement refer to it by any name.
     */
    WfIProcessinstance getInstance(String instanceId);

    List<TaskUser> getUsers(@Param("id") String id);
}
