/*
 * Business operations on user-to-department links, implemented by SchoolDepartmentUserServiceImpl
 * and called by the REST controller.
 */
package com.belvefen.pd.elearning.schooldepartmentuser.service;

import java.util.List;

public interface SchoolDepartmentUserService {

    public void addSchoolDepartmentUser(SchoolDepartmentUser schoolDepartmentUser);

    public void updateSchoolDepartmentUser(SchoolDepartmentUser schoolDepartmentUser);

    /**
     * Assigns every listed user to one department by inserting or updating link rows, then updates
     * system data through the teacher ethics assessment service.
     */
    void batchUpdate(String[] userIds, String schoolDepartmentID);

    public void deleteSchoolDepartmentUser(String[] schoolDepartmentUserIds);

    void deleteByDepartmentIds(String[] departmentIds);

    public SchoolDepartmentUser getSchoolDepartmentUser(String schoolDepartmentUserId);

    public List<SchoolDepartmentUser> listSchoolDepartmentUser(SchoolDepartmentUserQuery query);

    List<SchoolUser> listSchoolUser(String collegeId, String name);

    List<SchoolUser> listUserBySystemId(String systemId, String name);

    String getCollegeByUserId(String userId);
}
