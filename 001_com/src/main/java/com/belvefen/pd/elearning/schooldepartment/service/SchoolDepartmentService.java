/*
 * Defines the department operations the controller calls. The implementation adds name checks on
 * add and update, and removes membership links before it deletes departments.
 */
package com.belvefen.pd.elearning.schooldepartment.service;

import java.util.List;

public interface SchoolDepartmentService {

	void addSchoolDepartment(SchoolDepartment schoolDepartment);

	void updateSchoolDepartment(SchoolDepartment schoolDepartment);

	void deleteSchoolDepartment(String[] schoolDepartmentId);

	SchoolDepartment getSchoolDepartment(String schoolDepartmentID);

	List<SchoolDepartment> listSchoolDepartment(SchoolDepartmentQuery query);

}
