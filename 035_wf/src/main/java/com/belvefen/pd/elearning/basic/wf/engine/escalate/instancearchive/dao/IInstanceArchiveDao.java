/*
 * MyBatis mapper whose methods each take one process instance id, bound to the named parameter
 * instanceid. ArchiveObserver calls the nine archive methods and then delinstance, all for the
 * same id.
 */
package com.belvefen.pd.elearning.basic.wf.engine.escalate.instancearchive.dao;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IInstanceArchiveDao {
public void archiveInstance(@Param("instanceid")String instanceid);
public void archiveworkitem(@Param("instanceid")String instanceid);
public void archiveprocessinstancelog(@Param("instanceid")String instanceid);
public void archivetaskuser(@Param("instanceid")String instanceid);
public void archiveworkitemlog(@Param("instanceid")String instanceid);
public void archivepreworkitem(@Param("instanceid")String instanceid);
public void archiveworknode(@Param("instanceid")String instanceid);
public void archivesynworkitem(@Param("instanceid")String instanceid);
public void archivesynopinions(@Param("instanceid")String instanceid);
/**
 * Called last by ArchiveObserver, only after every archive method has run for the same id.
 */
public void delinstance(@Param("instanceid")String instanceid);
}
