/*
 * MyBatis mapper for class groups, their member users and class roles, with one abstract method
 * per SQL statement the framework binds. Group create, update and single lookup take the object or
 * ID directly. List queries wrap the query object under the name "query", and bulk deletes take an
 * ID array under "ids".
 */
package com.belvefen.pd.elearning.classes.classgroup.dao;

import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroup;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassRole;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassRoleQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUser;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUserQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 班级分组
 */
@Mapper
public interface ClassGroupDao {

    /**
     * 增加班级分组
     */
    void addClassGroup(ClassGroup classGroup);

    /**
     * 更新班级分组
     */
    void updateClassGroup(ClassGroup classGroup);

    /**
     * 根据id删除班级分组
     */
    int deleteClassGroup(@Param("ids")String[] ids);

    /**
     * 根据id查询班级分组
     */
    ClassGroup getClassGroup(String classGroupID);
    
    /**
     * 查询班级分组
     */
    List<ClassGroup> listClassGroup(@Param("query") ClassGroupQuery query);

    /**
     * 查询班级分组学员
     */
    List<GroupUser> listGroupUser(@Param("query") GroupUserQuery query);

    void updateClassGrpUser(GroupUser groupUser);

    /**
     * Deletes the rows in the "ids" array, scoped to "groupID". Both names must match the mapping
     * statement, and the int is the affected-row count that MyBatis returns.
     */
    int deleteClassGrpUser(@Param("ids")String[] ids,@Param("groupID")String groupID);

    void addClassGrpUser(GroupUser groupUser);

    /**
     * 查询角色列表
     */
    List<ClassRole> listClassRole(@Param("query") ClassRoleQuery query);
}
