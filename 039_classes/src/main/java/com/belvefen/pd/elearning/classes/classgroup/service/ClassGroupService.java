/*
 * Service contract over class groups, their member users and class roles, with one method per
 * mapper method. Group creation also takes the acting AuthUser. The group-user operations are
 * named updateGroupUser, deleteGroupUser and addGroupUser here, against the mapper's ClassGrpUser
 * names, and deletes return nothing.
 */
package com.belvefen.pd.elearning.classes.classgroup.service;

import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;

import java.util.List;

/**
 * 班级分组
 */

public interface ClassGroupService {

    /**
     * 增加班级分组
     * @param classGroup 班级分组实体
     */
    void addClassGroup(ClassGroup classGroup, AuthUser currentUser);

    /**
     * 更新班级分组
     * @param classGroup 班级分组实体
     */
    void updateClassGroup(ClassGroup classGroup);

    /**
     * 根据id批量删除班级分组
     */
    void deleteClassGroup(String[] ids);

    /**
     * 根据id查询班级分组实体
     * @return 班级分组实体｜null
     */
    ClassGroup getClassGroup(String classGroupID);

    /**
     * 查询班级分组列表
     * @return 班级分组列表
     */
    List<ClassGroup> listClassGroup(ClassGroupQuery query);

    /**
     * 查询班级分组学员列表
     * @return 学员列表
     */
    List<GroupUser> listGroupUser(GroupUserQuery groupUserQuery);

    /**
     * Updates one member-user record; its mapper counterpart is updateClassGrpUser.
     */
    void updateGroupUser(GroupUser groupUser);

    /**
     * 班级分组学员批量删除
     */
    void deleteGroupUser(String[] ids,String groupID);

    /**
     * 班级分组添加学员
     */
    void  addGroupUser(GroupUser groupUser);

    List<ClassRole> listClassRole(ClassRoleQuery classRoleQuery);
}
