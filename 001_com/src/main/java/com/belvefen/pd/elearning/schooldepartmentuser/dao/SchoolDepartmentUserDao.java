/*
 * MyBatis mapper interface that the service implementation calls to insert, update, delete and
 * list user-to-department link rows, and to look up users by college or system id. The names given
 * in @Param are the names the mapped statements use to reach each argument, so renaming one must
 * be matched there.
 */
package com.belvefen.pd.elearning.schooldepartmentuser.dao;

import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUser;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolDepartmentUserQuery;
import com.belvefen.pd.elearning.schooldepartmentuser.service.SchoolUser;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SchoolDepartmentUserDao {

    public void addSchoolDepartmentUser(SchoolDepartmentUser schooldepartmentUser);

    public void updateSchoolDepartmentUser(SchoolDepartmentUser schooldepartmentUser);

    /**
     * Returns an affected-row count, which the service's delete method drops.
     */
    public int deleteSchoolDepartmentUser(@Param("ids") String[] ids);

    void deleteByDepartmentIds(@Param("ids") String[] ids);

    public SchoolDepartmentUser getSchoolDepartmentUser(String schoolDepartmentUserId);

    public List<SchoolDepartmentUser> listSchoolDepartmentUser(@Param("query") SchoolDepartmentUserQuery query);

    List<SchoolDepartmentUser> listNoSchoolDepartmentUser(@Param("query") SchoolDepartmentUserQuery query);

    List<SchoolUser> listUserByCollegeId(@Param("collegeId") String collegeId, @Param("name") String name);

    List<SchoolUser> listUserBySystemId(@Param("systemId") String systemId, @Param("name") String name);

    String getCollegeByUserId(String userId);
}
