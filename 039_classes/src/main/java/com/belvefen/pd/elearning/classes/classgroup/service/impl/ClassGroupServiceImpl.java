/*
 * Implements the group service by handing storage of groups, group members and class roles to the
 * DAO. Adding a group also makes sure a discussion exists for that group: after the insert it
 * looks up discussions by the group's ID and creates one through the discussion service only when
 * the lookup returns nothing. The other methods are plain one-call delegations to the DAO.
 */
package com.belvefen.pd.elearning.classes.classgroup.service.impl;

import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscuss;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussQuery;
import com.belvefen.pd.elearning.classes.classdiscuss.service.ClassDiscussService;
import com.belvefen.pd.elearning.classes.classesbasic.service.AuthUser;
import com.belvefen.pd.elearning.classes.classgroup.dao.ClassGroupDao;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroup;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassGroupService;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassRole;
import com.belvefen.pd.elearning.classes.classgroup.service.ClassRoleQuery;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUser;
import com.belvefen.pd.elearning.classes.classgroup.service.GroupUserQuery;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassGroupServiceImpl implements ClassGroupService {
    /**
     * Holds the group, group-member and class-role records. Every method here except the
     * discussion step goes through it.
     */
    @Autowired
    private ClassGroupDao classGroupDao;
    /**
     * Used only by addClassGroup, to find the group's discussion and create it when it is missing.
     */
    @Autowired
    private ClassDiscussService classDiscussService;

    @Override
    public void addClassGroup(ClassGroup classGroup, AuthUser authUser) {
        // Stored first. The discussion lookup and the new discussion both use the group ID as it
        // stands after this call.
        classGroupDao.addClassGroup(classGroup);
        // 分组通过查询一下分组聊天是否创建，否则创建一个类似于班级一样的学习群组
        ClassDiscussQuery classDiscussQuery = new ClassDiscussQuery();
        classDiscussQuery.setSearchClassOrSubjectID(classGroup.getTrainingClassGroupID());
        List<ClassDiscuss> classDiscussList = classDiscussService.listClassDiscuss(classDiscussQuery);
        // A discussion is created only on an empty result. Calling this again for a group that
        // already has one adds no second discussion.
        if(classDiscussList.size()==0){
            ClassDiscuss classDiscuss = new ClassDiscuss();
            classDiscuss.setClassOrSubjectID(classGroup.getTrainingClassGroupID());
            // authUser is read only on this branch, to record who created the discussion.
            classDiscuss.setCreateUser(authUser.getUserID());
            classDiscuss.setCreateDate(new Date());
            // A new discussion starts enabled, marked as not audited, and typed as a subject
            // discussion.
            classDiscuss.setIsEnable(1);
            classDiscuss.setIsAudit(ClassDiscuss.IS_AUDIT_N);
            classDiscuss.setDiscussType(ClassDiscuss.SUBJECT_TYPE);
            classDiscussService.addClassDiscuss(classDiscuss);
        }
    }

    @Override
    public void updateClassGroup(ClassGroup classGroup) {
        classGroupDao.updateClassGroup(classGroup);
    }

    @Override
    public void deleteClassGroup(String[] ids) {
        classGroupDao.deleteClassGroup(ids);
    }

    @Override
    public ClassGroup getClassGroup(String id) {
        return classGroupDao.getClassGroup(id);
    }

    @Override
    public List<ClassGroup> listClassGroup(ClassGroupQuery query) {
        return classGroupDao.listClassGroup(query);
    }

    @Override
    public List<GroupUser> listGroupUser(GroupUserQuery query) {
        return classGroupDao.listGroupUser(query);
    }

    @Override
    public void updateGroupUser(GroupUser groupUser) {
        classGroupDao.updateClassGrpUser(groupUser);
    }

    @Override
    public void deleteGroupUser(String[] ids,String groupID) {
        // The controller's delete endpoint calls this with null ids and a single group ID for each
        // deleted group.
        classGroupDao.deleteClassGrpUser(ids,groupID);
    }

    @Override
    public void addGroupUser(GroupUser groupUser) {
        classGroupDao.addClassGrpUser(groupUser);
    }

    @Override
    public List<ClassRole> listClassRole(ClassRoleQuery query) {
        return classGroupDao.listClassRole(query);
    }

}
