/*
 * MyBatis mapper that writes a branch count for an instance, bound as instanceid and branchnum.
 */
package com.belvefen.pd.elearning.basic.wf.engine.core.dao;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface IUpdateInstanceDao {
	void updateBranceNum(@Param("instanceid")String instanceid,@Param("branchnum")int branchnum);
}
