/*
 * MyBatis mapper for group-management records: a single insert, a read filtered by a
 * GroupManagementQuery, and a delete by an ID array. The insert has no @Param, so its statement
 * reads the entity's properties directly.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.dao;

import com.belvefen.pd.elearning.classes.classgroupfriend.entity.GroupManagement;
import com.belvefen.pd.elearning.classes.classgroupfriend.service.GroupManagementQuery;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface GroupManagementDao {

    void addGroupManagement(GroupManagement groupManagement);

    List<GroupManagement> findGroupManagementListByPage(@Param("query") GroupManagementQuery query);

    void deleteGroupManagement(@Param("ids") String[] ids);
}
