package com.belvefen.pd.elearning.classes.role.service;

import java.util.List;

/**
 * 管理班级角色
 */
public interface ClassRoleService {

    /**
     * 新增班级角色
     * @param classRole
     */
    void addClassRole(ClassRole classRole);

    /**
     * 修改班级角色
     * @param classRole
     */
    void updateClassRole(ClassRole classRole);

    /**
     * 删除班级角色
     * @param ids
     */
    void deleteClassRole(String[] ids);

    /**
     * 获取班级角色信息
     * @param classRoleID
     * @return
     */
    ClassRole getClassRole(String classRoleID);

    /**
     * 查询班级角色列表
     * @param query
     * @return
     */
    List<ClassRole> listClassRole(ClassRoleQuery query);


    //用户班级角色管理
    void addClassUserRole(ClassUserRole classUserRole);

    /**
     * Deletes by classUserRoleID.
     */
    void delClassUserRole(String[] ids);

    /**
     * Deletes by class plus user IDs; same name, so the argument count picks the overload.
     */
    void delClassUserRole(String classID, String[] userIDs);

    List<ClassUserRole> listClassUserRole(ClassUserRoleQuery query);
}
