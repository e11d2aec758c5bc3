/*
 * The contract for adding, listing and deleting class group admins; its implementation also
 * updates friend rows, group-member rows and the remote group.
 */
package com.belvefen.pd.elearning.classes.classgroupfriend.service;

import com.belvefen.pd.elearning.classes.classgroupfriend.entity.GroupManagement;

import java.util.List;

public interface GroupManagementService{

    /**
     * 添加单条管理员
     */
    void addGroupManagement(GroupManagement groupManagement);

    /**
     * 获取管理员列表
     */
    List<GroupManagement> findGroupManagementListByPage(GroupManagementQuery query);

    /**
     * 删除管理员
     */
    void deleteGroupManagement(String[] ids, String classId);
}
