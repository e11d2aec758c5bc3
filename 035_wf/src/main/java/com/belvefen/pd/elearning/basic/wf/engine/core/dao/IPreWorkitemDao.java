/*
 * MyBatis mapper that loads the WfIPreworkitem records of one process instance, with the id bound
 * to the SQL parameter instanceid.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.dao;

import com.belvefen.pd.elearning.basic.wf.engine.persistent.instance.wfipreworkitem.service.WfIPreworkitem;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IPreWorkitemDao {
    List<WfIPreworkitem> getInstancePreWorkitem(@Param("instanceid")String instanceid);
}
