/*
 * MyBatis mapper with the persistence calls for class roles and for per-class user role
 * assignments, used directly by the role service. Parameters marked @Param reach the mapped SQL
 * under those names (ids, query, classID, userIDs). The int results of the two delete methods give
 * the number of rows affected.
 */
package com.belvefen.pd.elearning.classes.role.dao;

import com.belvefen.pd.elearning.classes.role.service.ClassRole;
import com.belvefen.pd.elearning.classes.role.service.ClassRoleQuery;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRole;
import com.belvefen.pd.elearning.classes.role.service.ClassUserRoleQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ClassRoleDao {

    void addClassRole(ClassRole classRole);

    void updateClassRole(ClassRole classRole);

    int deleteClassRole(@Param("ids") String[] ids);

    ClassRole getClassRole(String classRoleID);

    List<ClassRole> listClassRole(@Param("query") ClassRoleQuery query);

    void addClassUserRole(ClassUserRole classUserRole);

    void delClassUserRoleById(@Param("ids") String[] ids);

    int delClassUserRole(@Param("classID") String classID,@Param("userIDs") String[] userIDs);

    List<ClassUserRole> listClassUserRole(@Param("query") ClassUserRoleQuery query);

}
