/*
 * MyBatis mapper for school departments and for the links between departments and users. MyBatis
 * supplies the implementation at runtime and binds each method to the mapped statement of the same
 * name, taking SchoolDepartment or SchoolDepartmentUser beans as parameters.
 */
package com.belvefen.pd.elearning.basic.schooldepartment.dao;

import com.belvefen.pd.elearning.basic.schooldepartment.service.SchoolDepartment;
import com.belvefen.pd.elearning.basic.schooldepartment.service.SchoolDepartmentUser;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SchoolDepartmentDao {

    public void addSchoolDepartment(SchoolDepartment department);
    public void updateSchoolDepartment(SchoolDepartment department);
    public void updateSchoolDepartmentUser(SchoolDepartmentUser departmentUser);
    public void addSchoolDepartmentUser(SchoolDepartmentUser departmentUser);
    public SchoolDepartment getSchoolDepartment(@Param("schoolDepartmentName") String schoolDepartmentName,@Param("collegeId")String collegeId);
    public SchoolDepartmentUser getSchoolDepartmentUser(String linkId);
	void deleteSchoolDepartment();
	void deleteSchoolDepartmentUser(String schoolDepartmentID);
}
