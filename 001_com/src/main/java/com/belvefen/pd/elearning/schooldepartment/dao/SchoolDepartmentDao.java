/*
 * Declares the MyBatis mapper that the department service uses to insert, update, delete, fetch
 * and list department records. The @Param names let the mapped statements refer to the arguments
 * as ids and query.
 */
package com.belvefen.pd.elearning.schooldepartment.dao;

import com.belvefen.pd.elearning.schooldepartment.service.SchoolDepartment;
import com.belvefen.pd.elearning.schooldepartment.service.SchoolDepartmentQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SchoolDepartmentDao {

	void addSchoolDepartment(SchoolDepartment schoolDepartment);

	void updateSchoolDepartment(SchoolDepartment schoolDepartment);

	/**
	 * Returns the affected row count, but the service ignores it.
	 */
	int deleteSchoolDepartment(@Param("ids")String[] ids);

	SchoolDepartment getSchoolDepartment(String schoolDepartmentID);

	List<SchoolDepartment> listSchoolDepartment(@Param("query")SchoolDepartmentQuery query);

}
